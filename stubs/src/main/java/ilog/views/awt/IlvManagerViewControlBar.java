// Stand-in for ILOG JViews: a bar of buttons acting on a manager view: zoom in and out, fit, select and pan.
package ilog.views.awt;

import ilog.views.IlvManagerView;
import ilog.views.IlvManagerViewInteractor;
import ilog.views.IlvPoint;
import ilog.views.interactor.IlvPanInteractor;
import ilog.views.interactor.IlvSelectInteractor;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IlvManagerViewControlBar extends Panel implements ActionListener {

	private IlvManagerView view = null;
	private IlvManagerViewInteractor selectInteractor = new IlvSelectInteractor();
	private boolean panButton = true, selectButton = true;

	public IlvManagerViewControlBar() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		buttons();
	}

	private void buttons() {
		removeAll();
		String[] names = { "Zoom In", "Zoom Out", "Fit", selectButton ? "Select" : null, panButton ? "Pan" : null };
		for (int i = 0; i < names.length; i++)
			if (names[i] != null) {
				Button b = new Button(names[i]);
				b.addActionListener(this);
				add(b);
			}
		validate();
	}

	public void setView(IlvManagerView view) {
		this.view = view;
	}

	public void setSelectInteractor(IlvManagerViewInteractor interactor) {
		selectInteractor = interactor;
	}

	public IlvManagerViewInteractor getSelectInteractor() {
		return selectInteractor;
	}

	public void setPanButtonAvailable(boolean available) {
		panButton = available;
		buttons();
	}

	public void setSelectButtonAvailable(boolean available) {
		selectButton = available;
		buttons();
	}

	public void actionPerformed(ActionEvent e) {
		String name = e.getActionCommand();
		IlvPoint centre = new IlvPoint(view.getWidth() / 2, view.getHeight() / 2);
		if (name.equals("Zoom In"))
			view.zoom(centre, 2, 2, true);
		else if (name.equals("Zoom Out"))
			view.zoom(centre, 0.5, 0.5, true);
		else if (name.equals("Fit"))
			view.fitTransformerToContent();
		else if (name.equals("Select"))
			view.setInteractor(selectInteractor);
		else
			view.setInteractor(new IlvPanInteractor());
	}
}
