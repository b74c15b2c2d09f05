// Stand-in for the CATweb portal's CATComboBox: a combo box whose text can be typed when it is editable.
package com.lanvebex.catweb.base.awt;

import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class CATComboBox extends Panel implements ItemListener {

	private Choice choice = new Choice();
	private TextField field = null;

	public CATComboBox() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(choice);
		choice.addItemListener(this);
	}

	public void setEditable(boolean editable) {
		if (editable && field == null) {
			field = new TextField(choice.getSelectedItem(), 4);
			add(field, 0);
		}
	}

	public void addItem(String item) {
		choice.addItem(item);
		if (field != null && choice.getItemCount() == 1)
			field.setText(item);
	}

	public void select(int index) {
		choice.select(index);
		if (field != null)
			field.setText(choice.getSelectedItem());
	}

	/**
	 * @return the index of the item shown, -1 when a typed text is no item
	 */
	public int getSelectedIndex() {
		if (field == null)
			return choice.getSelectedIndex();
		for (int i = 0; i < choice.getItemCount(); i++)
			if (choice.getItem(i).equals(field.getText().trim()))
				return i;
		return -1;
	}

	public int getItemCount() {
		return choice.getItemCount();
	}

	/**
	 * @return the item shown, or the typed text when edited
	 */
	public String getSelectedItem() {
		return (field == null) ? choice.getSelectedItem() : field.getText().trim();
	}

	public void itemStateChanged(ItemEvent e) {
		if (field != null)
			field.setText(choice.getSelectedItem());
	}
}
