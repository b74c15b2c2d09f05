/*
 * Draws a tree node as one composite graphic with three children kept at fixed indexes: a set of
 * icons, a relief-rectangle border and a zoomable label. The constructor builds them in that
 * order. It sets the label to the node's alias, with its lock info on a second line, and places
 * the border and label to the right of the icons, vertically centred on the icon height. Later
 * calls to updateLabel, addImage and setImage resize or shift those children in place. select
 * swaps the border background with a fixed highlight colour and restores it on deselect.
 */
package com.lanvebex.psn.renderer;

import com.lanvebex.catweb.tools.awt.ImageLoader;
import com.lanvebex.psn.interfaces.PSNTreeNode;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.graphic.IlvGraphicSet;
import ilog.views.graphic.IlvIcon;
import ilog.views.graphic.IlvReliefRectangle;
import ilog.views.graphic.IlvZoomableLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

public class DefaultPSNNodeRenderer extends IlvGraphicSet {
    public static final String NODE = "Node";
    public static final String LINK = "Link";
    protected PSNTreeNode _node = null;

    protected boolean selected= false;

    protected IlvZoomableLabel ilvLabel = null;
    protected IlvReliefRectangle border = null;
    protected IlvGraphicSet IconSet = null;

    protected String myType=NODE;

    /**
     * The constructor inserts the children in this order, and the getObject casts below depend on
     * it.
     */
    private static final int ICON_INDEX = 0;
    private static final int RECT_INDEX = 1;
    private static final int LABEL_INDEX = 2;

    /**
     * Holds the border background that was showing when select(true) was called, so deselecting
     * can put it back.
     */
    private Color originalColor = null;
    private final Color selectColor = new Color(255,92,0);

    /**
     * Every icon added gets a box of this size, and IconHeight is also the border's minimum
     * height.
     */
    private int IconWidth = 32;
    private int IconHeight = 32;

    /**
     * Gap between the icons and the label, and also the padding added on each side of the label
     * when sizing the border.
     */
    private float margin = 10.0f;

    public DefaultPSNNodeRenderer( PSNTreeNode source ) {
        _node = source;
        // This is a virtual call, so a subclass override is used here before the subclass's own
        // fields are set, and it must not depend on them.
        Dimension dimension = getIconSize();
        IconWidth = (int) dimension.getWidth();
        IconHeight = (int) dimension.getHeight();
         
        IconSet = new IlvGraphicSet();

        // IconSet is still empty, so setImage gets position -1 and appends. ilvLabel is still
        // null, so addImage skips moving the label and border.
        String imagestr = source.getProperty("icon");
        if ( imagestr != null )
            setImage(getImage(imagestr));

        addObjectAt(IconSet, ICON_INDEX, false);


        IlvPoint point=new IlvPoint(0,0);
        String business_id = source.getAlias();
        String lockInfo = _node.getLockInfo();
        // A second line is added only for non-empty lock info.
        if(lockInfo!=null && lockInfo.length()>0){
            business_id+="\n"+lockInfo;
        }
        ilvLabel=new IlvZoomableLabel(point, business_id);
        Font font = new Font(ilvLabel.getFont().getName(), Font.PLAIN, ilvLabel.getFont().getSize());
        ilvLabel.setFont(font);

        // Specify the foreground color
        String colorstr = source.getProperty("foreground");
        // Color.decode takes strings such as "#FF0000" and throws NumberFormatException on a
        // malformed one. setForeground needs ilvLabel, so this must come after the label is
        // created.
        if (colorstr != null){
             setForeground(Color.decode(colorstr));
        }

        IlvRect icon_rect = IconSet.boundingBox(null);
        IlvRect label_rect = ilvLabel.boundingBox(null);


        // Translate the label to the right of the Icon, vertically centered
        float labelHeight = label_rect.height;
        // Example: icon set 32 tall, label box y=0 and 14 tall: dy = 16 - (0 + 7) = 9, so the
        // label's centre sits at the icon's centre, 10 units right of the icons.
        ilvLabel.translate(icon_rect.width+margin,
                          (icon_rect.height/2)-(label_rect.y+(labelHeight/2))
                          );

        // The border is sized from the untranslated label box: width is label + 20, and height is
        // at least IconHeight. A 14-tall label gives a 32-tall border; a 40-tall label gives 60.
        if(label_rect.height<=IconHeight){//label is no taller than the icon
            label_rect.resize(label_rect.width+(margin*2), IconHeight);
        }else{
            label_rect.resize(label_rect.width+(margin*2), label_rect.height+(margin*2));
        }

        border = new IlvReliefRectangle(label_rect);
        border.setThickness(2);
        IlvRect border_rect = border.boundingBox(null);

        // Translate the border to the right of the Icon, vertically centered
        border.translate(icon_rect.width, (IconHeight/2)-(border_rect.y+(border_rect.height/2)));

        // Specify the background color
        colorstr = source.getProperty("background");
        if (colorstr != null)
           setBackground(Color.decode(colorstr));
        else
           setBackground(new Color(102, 102, 179));

        // border and ilvLabel must exist before this point, because setBackground and
        // setForeground above write to them directly.
        addObjectAt(border, RECT_INDEX, false);
        addObjectAt(ilvLabel, LABEL_INDEX, false);
    }

    protected Dimension getIconSize() {
        return new Dimension(32,32);
    }
    public String getLabel() {
      return ((IlvZoomableLabel)getObject(LABEL_INDEX)).getLabel();
    }
    /**
     * Rebuilds the label text, resizes the border by the same rule as the constructor, then moves
     * the border and label vertically by half the change in border height so the border's centre
     * stays put. Example: 32 → 60 gives vshft = -14.
     */
    public void updateLabel() {

       String business_id = _node.getAlias();
      
       String lockInfo = _node.getLockInfo();
       if(lockInfo!=null && lockInfo.length()>0){
           business_id+="\n"+lockInfo;
       }
      
       // Read before the text changes, because the old height is needed for the shift.
       IlvRect rect0 = ((IlvReliefRectangle)getObject(RECT_INDEX)).boundingBox(null);

       ((IlvZoomableLabel)getObject(LABEL_INDEX)).setLabel( business_id );

       IlvRect rect1 = ((IlvZoomableLabel)getObject(LABEL_INDEX)).boundingBox(null);
       if(rect1.height<=IconHeight){//label is no taller than the icon
           ((IlvReliefRectangle)getObject(RECT_INDEX)).resize(rect1.width+(margin*2), IconHeight);
       }else{
           ((IlvReliefRectangle)getObject(RECT_INDEX)).resize(rect1.width+(margin*2), rect1.height+(margin*2));
       }
       IlvRect rect2 = ((IlvReliefRectangle)getObject(RECT_INDEX)).boundingBox(null);

       float vshft = (float) (  (rect0.height-rect2.height)/2.0);

       float hshft = 0.0f;
       ((IlvReliefRectangle)getObject(RECT_INDEX)).translate(hshft,vshft);
       ((IlvZoomableLabel)getObject(LABEL_INDEX)).translate(hshft,vshft);
    }

    public String getType() {
       return myType;
    }

    public boolean isSelected(){return selected;}
    /**
     * On deselect, the saved colour is restored only if the border still holds the exact highlight
     * instance. If the background was changed while selected, that newer colour is kept.
     */
    public void select(boolean value) {
      selected=value;

      Color color = border.getBackground();
      if(value) {
        originalColor = color;
        border.setBackground(selectColor);
      } else {
        if(color==selectColor){
          border.setBackground(originalColor);
        }else{
          border.setBackground(color);
        }
      }
      reDraw();
   }

    /**
     * Loads the image from the class root and blocks until it has finished loading.
     */
    public static synchronized Image getImage(String imagestr) {
        Image image = ImageLoader.loadImagefromClassRoot(imagestr);
        ImageLoader.waitForImage(image);
        return image;
    }

    public PSNTreeNode getSource() {
       return _node;
    }

    public void setBackground(Color color) {
        border.setBackground(color);
    }

    public void setForeground(Color color) {
        ilvLabel.setFillPaint(color);
    }

    /**
     * Replaces the last icon. With no icons the position is -1, so the image is appended instead.
     */
    public void setImage(Image image) {
       setImage(image, IconSet.getCardinal()-1);
    }
    /**
     * A position at or past the icon count is ignored.
     */
    public void setImage(Image image, int position) {
        if(position < 0) {
          addImage(image);
        } else if ( position < IconSet.getCardinal()) {
          ((IlvIcon)IconSet.getObject(position)).setImage(image);
          reDraw();
        }
    }
    /**
     * Inserts at the front of the icon list, but the icon is still drawn at the right end of the
     * set.
     */
    public void addImage(Image image) {
        addImage(image, ICON_INDEX);
    }
    public void addImage(Image image, int position) {
        // A negative position or a null image is silently ignored.
        if(position<0)
             return;
        if(image==null)
             return;

        IlvRect rect1 = IconSet.boundingBox(null);
        // x is the current width of the set, so with one 32-wide icon the new one starts at x =
        // 32.
        IlvIcon newIcon = new IlvIcon(image, new IlvRect(rect1.width, 0, IconWidth, IconHeight));
        if(position>=IconSet.getCardinal())
             IconSet.addObject(newIcon, false);
        else
             IconSet.addObjectAt(newIcon, position, false);

        IlvRect rect2 = IconSet.boundingBox(null);
        reshapeObject(IconSet, new IlvRect(rect2.x, rect2.y, rect2.width, rect2.height), false);
        // Skipped while the constructor runs, because the label and border do not exist yet.
        if(ilvLabel!=null) {
            IlvRect rect0 = border.getDefinitionRect();
            //adjust rectangle and label location
            reshapeObject(border, new IlvRect(rect2.width, rect0.y, rect0.width, rect0.height), false);
            IlvRect rect3=ilvLabel.boundingBox(null);
            reshapeObject(ilvLabel, new IlvRect(rect2.width+margin, rect3.y, rect3.width, rect3.height), false);
        }
        reDraw();
    }


}
