// Stand-in for AndEngine's Text: keeps its string and sizes itself roughly from it and the font size.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private static final float CHARACTER_WIDTH_RATIO = 0.6f;

	private final IFont mFont;
	private CharSequence mText;

	/**
	 * pCharactersMaximum is ignored here; AndEngine's Text throws when given a string longer than
	 * it.
	 */
	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
		int lines = 1;
		int lineLength = 0;
		int maxLineLength = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '\n') {
				lines++;
				lineLength = 0;
			} else {
				maxLineLength = Math.max(maxLineLength, ++lineLength);
			}
		}
		final float lineHeight = this.mFont.getLineHeight();
		this.setSize(maxLineLength * lineHeight * CHARACTER_WIDTH_RATIO, lines * lineHeight);
	}
}
