/*
 * Loads an image from the classpath under /data/ and cuts it into r rows by c columns of equal
 * cells, stored row by row as sprites[i*columns + j].
 */
package main.framework;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpriteSheetLoader {
	
	public BufferedImage spriteSheet;
	public BufferedImage[] sprites;
	public int width, height;
	public int rows, columns;
	
	public SpriteSheetLoader(int r, int c, String filename) throws IOException {
		
		sprites = new BufferedImage[r*c];
		rows = r; columns = c;
		spriteSheet = ImageIO.read(getClass().getResource("/data/" + filename));
		// Integer division drops leftover pixels at the right and bottom edges.
		width = spriteSheet.getWidth() / c;
		height = spriteSheet.getHeight() / r;
		
		for (int i = 0; i < rows; ++i)
			for (int j = 0; j < columns; ++j) {
				sprites[i*columns + j] = spriteSheet.getSubimage(j*width, i*height, width, height);
			}
		
	}
}
