package com.lanvebex.psn.renderer;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvIcon;
import ilog.views.graphic.IlvReliefLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Composite graphic made of a relief label with an optional icon drawn over its top-left corner.
 * The label alone decides the bounding box and hit testing.
 */
public class PSNImageBox extends IlvGraphic {

	protected final IlvRect drawrect = new IlvRect();
	IlvIcon ilvIcon = null;
	IlvReliefLabel ilvLabel=null;
	Image _img;
	String _label;
	Color originalColor = null;
	Color selectColor = new Color(255,92,0);
	
	// Constructor for the graphic object
	public PSNImageBox(IlvRect r, String l, Image img) {
		drawrect.reshape(r.x, r.y, r.width, r.height);
		_label=l;
		ilvLabel=new IlvReliefLabel(r,_label);
		ilvLabel.fitToLabel();
		if(img!=null) 
			setImage(img);
	}

	public void select(boolean value) {

		if(value) {
			originalColor = ilvLabel.getBackground();			
			ilvLabel.setBackground(selectColor);
		} else {
			// The saved color is restored only when the background is still the exact selectColor
			// instance. Otherwise the current background is kept.
			if(ilvLabel.getBackground()!=selectColor){
				ilvLabel.setBackground(ilvLabel.getBackground());			
			}else{
				ilvLabel.setBackground(originalColor);
			}
		}	
		reDraw();
	}
	
	public void reDraw() {
		ilvLabel.reDraw();
		if(ilvIcon!=null)
			ilvIcon.reDraw();
		super.reDraw();		
	}
   
	public void setForeground(Color c) {
		ilvLabel.setForeground(c);
	}

	protected void fitToLabel(){
		IlvRect result=ilvLabel.getLabelBBox(null);
		// The height is at least 40 and the width gets 50 extra. For example, a 80x25 text box
		// becomes 130x40, and the icon takes x+5 to x+25.
		result.height = Math.max(40, result.height);
		result.width += 50;
		ilvLabel.resize(result.width, result.height);
	}

	public void setImage(Image img) {
		this._img=img;	
		if(ilvIcon==null){
			IlvRect r = ilvLabel!=null ? ilvLabel.boundingBox() : new IlvRect(drawrect);
			r.x+=5;
			r.y+=5;
			r.width=20;
			r.height=30;	
			ilvIcon=new IlvIcon(_img, r);
		}else{
			ilvIcon.setImage(img);
		}
		fitToLabel();	
	}

	public void setBackground(Color bg) {
		ilvLabel.setBackground(bg);
	}

	public void setFont(Font font) {
		ilvLabel.setFont(font);
	}

	// Draw the whole image graphic object
	public void draw(Graphics g, IlvTransformer t) {

		// Draw the label
		ilvLabel.draw(g, t);

		// Draw the icon if any
		if (ilvIcon != null)
			ilvIcon.draw(g, t);
	}
   
	public IlvRect boundingBox(IlvTransformer t) {
		IlvRect result=null;		
		// The icon lies inside the label, so the label's box is returned
		if (ilvIcon != null) {
			ilvIcon.boundingBox(t);
		}
		result=ilvLabel.boundingBox(t);
		return result;
	}
   
	// This method is only called if the rectangle bounding box 
	// of the graphic object contains the argument point.
	// Therefore, by convention the rectangle bounding box can't 
	// be taken into account any more.
	public boolean contains(IlvPoint p, IlvPoint tolerance,
	        			  IlvTransformer t) {
							    
		return ilvLabel.contains(p, tolerance, t);
	}

	public void applyTransform(IlvTransformer t) {
		// drawrect is transformed too, so copy() picks up the moved position.
		t.apply(drawrect);
		ilvLabel.applyTransform(t);
		if (ilvIcon != null)
			ilvIcon.applyTransform(t);
	}
   
	/**
	 * The copy is rebuilt from drawrect, the label text and the image only. Colors and font are
	 * not carried over.
	 */
	public IlvGraphic copy() {
		IlvRect r=new IlvRect(drawrect.x, drawrect.y, drawrect.width, drawrect.height);
		return new PSNImageBox(r, _label, _img);
	}
}
