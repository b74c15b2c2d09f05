/*
 * Shows a link node with the node renderer's layout, but with a zero-thickness border, an italic
 * label and a 32×16 icon slot, and it never shows as selected.
 */
package com.lanvebex.psn.renderer;

import com.lanvebex.psn.interfaces.PSNTreeNode;

import java.awt.Dimension;
import java.awt.Font;

public class DefaultPSNLinkRenderer extends DefaultPSNNodeRenderer {

    public DefaultPSNLinkRenderer(PSNTreeNode source) {
        super(source);
        myType = LINK;
        border.setThickness(0);
        Font font = ilvLabel.getFont();
        if (!font.isItalic()) {
            font = font.deriveFont(font.getStyle() | Font.ITALIC);
            ilvLabel.setFont(font);
        }
    }

    /**
     * The superclass constructor calls this before the subclass constructor body runs, so icons
     * are sized 32×16 from the start.
     */
    protected Dimension getIconSize() {
        return new Dimension(32,16);
    }
    
    public void select(boolean value) {
        // Links are never shown as selected
        super.select(false);
    }


}
