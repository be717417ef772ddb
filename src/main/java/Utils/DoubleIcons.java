package Utils;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * An icon with a second icon drawn over it: in the bottom right corner for position 1, else in the
 * top left corner.
 */
public class DoubleIcons extends ImageIcon {

    public DoubleIcons(ImageIcon base, ImageIcon overlay, int position) {
        super(compose(base, overlay, position));
    }

    private static Image compose(ImageIcon base, ImageIcon overlay, int position) {
        // At least 1 pixel on each side, since BufferedImage rejects a size of 0.
        int width = Math.max(base.getIconWidth(), 1);
        int height = Math.max(base.getIconHeight(), 1);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        base.paintIcon(null, g, 0, 0);
        if (position == 1) {
            // Aligns the overlay's bottom right with the base's: a 16 by 16 base and an 8 by 8
            // overlay put it at (8, 8); a larger overlay is clipped.
            overlay.paintIcon(null, g, width - overlay.getIconWidth(), height - overlay.getIconHeight());
        } else {
            overlay.paintIcon(null, g, 0, 0);
        }
        g.dispose();
        return image;
    }
}
