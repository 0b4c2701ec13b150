/*
 * Draws text with a bitmap font held in one image that is cut into 8-by-14 cells, 32 per row, and
 * each glyph is drawn at its own width from smallCharWidth. initFont must run first, because every
 * render call reads the loaded image. getIndex turns character codes into cell indexes. The
 * measuring methods and the drawing methods use the same width and gap rules, so a measured width
 * matches the drawn one. The wrapping drawString splits text into lines that fit a box and passes
 * each line to the plain drawString, which calls drawChar for each character.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CustomFont{
	//Font
	private static Image img_small;

	/**
	 * Characters outside codes 33–126 are looked up here; a character at position p maps to glyph
	 * index 94 + p.
	 */
	private static String map = "̉´ˇĐđàáảãạăằắẳẵặâầấẩẫậèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựÀÁẢÃẠĂẰẮẲẴẶÂẦẤẨẪẬÈÉẺẼẸÊỀẾỂỄỆÌÍỈĨỊÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢÙÚỦŨỤƯỪỨỬỮỰ";
	/**
	 * Pixel width of each glyph, by glyph index; it sets both the region cut from the image and
	 * the advance returned to callers.
	 */
	private static byte[] smallCharWidth={
	1,4,8,5,8,6,1,3,3,5,
	5,2,4,1,4,4,3,4,4,5,
	4,4,4,4,4,1,2,4,4,4,
	5,8,5,4,4,4,5,4,4,4,
	3,3,4,3,7,5,5,4,5,4,
	4,5,5,5,7,5,5,4,2,4,
	2,3,5,2,5,5,4,5,5,4,
	4,4,3,3,4,1,7,5,5,4,
	4,4,4,4,5,4,7,4,4,4,
	3,1,3,6,2,2,3,4,5,5,
	5,5,6,5,5,5,5,5,6,5,
	5,5,5,5,6,5,5,5,5,6,
	5,5,5,5,5,6,5,3,3,3,
	6,3,5,5,5,6,5,5,5,5,
	5,6,5,5,5,5,5,6,5,5,
	5,5,6,5,5,5,5,5,6,5,
	5,5,5,6,5,5,5,5,5,6,
	5,5,5,5,6,5,5,5,5,5,
	6,5,5,5,5,5,6,5,5,5,
	5,6,5,5,5,5,6,5,5,5,
	5,5,6,5,5,5,5,5,6,5,
	5,5,5,6,5,5,5,5,5,6,
	5,
	};

	/**
	 * Index 0 is the width of a space in plain style; getSpace adds 1 or 2 pixels for other
	 * styles.
	 */
	private static byte[] space ={4,6,8};

	/**
	 * Index 0 is the line advance for '\n' and for wrapped lines, and also the y offset of the
	 * underline below a glyph's top.
	 */
	private static byte[] charTotalHeight={14,20,28} ;
	/**
	 * Index 0 is the gap placed after each character; width sums add it for each character and
	 * drop it once at the end.
	 */
	private static byte[] charDis={1,2,3};
	/**
	 * Index 0 is the underline color used when the text color is COLOR_ORIGINAL.
	 */
	private static int[] colorOrg={0xffff0000, 0xffff0000, 0xffff0000};

	/**
	 *  STYLE
	 */
	public static final byte	STYLE_PLAIN = 0;
	public static final byte	STYLE_BOLD = 1;
	public static final byte	STYLE_ITALIC  = 2;
	public static final byte	STYLE_UNDERLINE = 3;
	public static final byte	STYLE_BOLD_UNDERLINE = 4;
	public static final byte	STYLE_ITALIC_UNDERLINE = 5;
	public static final byte	STYLE_BOLD_ITALIC = 6;
	public static final byte	STYLE_BOLD_ITALIC_UNDERLINE = 7;
	/**
	 *  MARGIN
	 */
	public static final byte	MARGIN_LEFT   = 0;
	public static final byte	MARGIN_CENTER = 1;
	public static final byte	MARGIN_RIGHT  = 2;
	/**
	 *  COLOR
	 */
	public static final int	COLOR_ORIGINAL= 0;

	/**
	 * Must run before any draw method, since both render methods cut glyphs out of img_small.
	 */
	public static void initFont() throws IOException{
		img_small = Image.createImage("/smallFont.png");
	}

	/**
	 * size: 8x14
	 */
	private static int[] rgb = new int[504];
	/**
	 * Draws one glyph at (x, y) and returns its width. The cell is at column index%32 and row
	 * index/32, so index 40 is cut from (64, 14). With COLOR_ORIGINAL the image pixels are drawn
	 * as they are. Any other color copies the glyph into rgb, replaces every nonzero pixel with
	 * color so that only fully transparent black pixels stay clear, and draws the result with
	 * alpha.
	 */
	private static byte renderSmallChar(Graphics g, int index, int color,int x,int y){
		if(index<0)
			return 0;
		if(color==COLOR_ORIGINAL)
			g.drawRegion(img_small,index%32*8,index/32*14,smallCharWidth[index],14,Sprite.TRANS_NONE,x,y,0);
		else
		{
			img_small.getRGB(rgb, 0, smallCharWidth[index],index%32*8,index/32*14,smallCharWidth[index], 14);
			for(int i=0;i<14;i++)
				for(int j=0;j<smallCharWidth[index];j++){
					int k=j+i*smallCharWidth[index];
					if(rgb[k]!=0)
						rgb[k]=(color);
				}
			g.drawRGB(rgb, 0, smallCharWidth[index],x,y, smallCharWidth[index],14, true);
		}
		return smallCharWidth[index];
	}
	/**
	 * Works like renderSmallChar but fakes a slant, drawing the top 9 rows one pixel right of the
	 * bottom 5; the returned width leaves out that extra pixel, so callers add it.
	 */
	private static byte renderItalicSmallChar(Graphics g, int index, int color,int x,int y){
		if(index<0)
			return 0;
		if(color==COLOR_ORIGINAL){
			g.drawRegion(img_small,index%32*8,index/32*14,smallCharWidth[index],9,Sprite.TRANS_NONE,x+1,y,0);
			g.drawRegion(img_small,index%32*8,index/32*14+9,smallCharWidth[index],5,Sprite.TRANS_NONE,x,y+9,0);
		}
		else{
			img_small.getRGB(rgb, 0, smallCharWidth[index],index%32*8,index/32*14,smallCharWidth[index], 14);

			for(int i=0;i<14;i++)
				for(int j=0;j<smallCharWidth[index];j++){
					int k=j+i*smallCharWidth[index];
					if(rgb[k]!=0)
						rgb[k]=(color);
				}
			g.drawRGB(rgb, 0, smallCharWidth[index],x+1,y, smallCharWidth[index],9, true);
			// Offset 9*width is the first pixel of row 9 in the packed buffer.
			g.drawRGB(rgb, 9*smallCharWidth[index], smallCharWidth[index],x,y+9, smallCharWidth[index],5, true);
		}
		return smallCharWidth[index];
	}
	/**
	 * Codes 33–126 map to indexes 0–93, so 'A' (65) becomes 32, the first cell of the second row;
	 * any other character goes through map, and one missing from map gives 94 + (-1) = 93. Callers
	 * handle space before reaching this.
	 */
	private static int getIndex(char c){
		if(c>=33 && c<=126)
			return c-33;
		return 94+map.indexOf(c);
	}
	/**
	 * Plain and underline styles add nothing to a space, bold or italic add 1, and bold italic
	 * adds 2, matching the extra pixels drawChar gives glyphs; an unknown style gives 0.
	 */
	private static int getSpace(byte style)
	{
		switch(style){
		case STYLE_PLAIN:
		case STYLE_UNDERLINE:
			return space[0];
		case STYLE_BOLD:
		case STYLE_ITALIC:
		case STYLE_BOLD_UNDERLINE:
		case STYLE_ITALIC_UNDERLINE:
			return space[0]+1;
		case STYLE_BOLD_ITALIC:
		case STYLE_BOLD_ITALIC_UNDERLINE:
			return space[0]+2;
		}
		return 0;
	}
	/**
	 * The +1 and +2 cover the offset copy drawn for bold and the slant for italic, so a glyph 5
	 * wide is 7 wide in bold italic; the gap is not included.
	 */
	public static int getCharWidth(char c,byte style) {
		if(c==' ')
			return getSpace(style);
		switch(style){
		case STYLE_PLAIN:
		case STYLE_UNDERLINE:
			return smallCharWidth[getIndex(c)];
		case STYLE_BOLD:
		case STYLE_ITALIC:
		case STYLE_BOLD_UNDERLINE:
		case STYLE_ITALIC_UNDERLINE:
			return smallCharWidth[getIndex(c)]+1;
		case STYLE_BOLD_ITALIC:
		case STYLE_BOLD_ITALIC_UNDERLINE:
			return smallCharWidth[getIndex(c)]+2;
		}
		return 0;
	}

	/**
	 * Sums each character's width plus a gap, then takes one gap back, so two glyphs 5 wide
	 * measure 5+1+5 = 11. Newlines are skipped, so multi-line text measures as one line, and an
	 * empty range returns -1.
	 */
	public static int getStringWidth(String str, int offset, int length,byte style) {
		int width=0;
		length=Math.min(length, str.length()-offset);
		length+=offset;
		for(int i=offset;i<length;i++)
			if(str.charAt(i)!='\n')
				width+=getCharWidth(str.charAt(i), style)+charDis[0];
		width-=charDis[0];
		return width;
	}
	public static int drawChar(Graphics g,char c,
			int color, byte style,int x, int y) {
		int width=0;
		// A space draws nothing but its underline.
		if(c==' '){
			width=getSpace(style);
			if(style==STYLE_UNDERLINE
					|| style==STYLE_BOLD_UNDERLINE
					|| style==STYLE_ITALIC_UNDERLINE
					|| style==STYLE_BOLD_ITALIC_UNDERLINE){
				if(color==COLOR_ORIGINAL)
					g.setColor(colorOrg[0]);
				else 
					g.setColor(color);
				g.fillRect(x, y+charTotalHeight[0],width+charDis[0], 1);}
		}
		else{
			int index=getIndex(c);
			switch (style) {
			case STYLE_PLAIN:
				width=renderSmallChar(g, index, color, x, y);
				break;
			// Bold draws the glyph twice, one pixel apart.
			case STYLE_BOLD:
				width=renderSmallChar(g, index, color, x, y)+1;
				renderSmallChar(g, index, color, x+1, y);
				break;
			case STYLE_ITALIC:
				width=renderItalicSmallChar(g, index, color, x, y)+1;
				break;
			case STYLE_UNDERLINE:
				if(color==COLOR_ORIGINAL)
					g.setColor(colorOrg[0]);
				else 
					g.setColor(color);
				width=renderSmallChar(g, index, color, x, y);
				g.fillRect(x, y+charTotalHeight[0],width+charDis[0], 1);
				break;
			case STYLE_BOLD_UNDERLINE:
				if(color==COLOR_ORIGINAL)
					g.setColor(colorOrg[0]);
				else 
					g.setColor(color);
				width=renderSmallChar(g, index, color, x, y)+1;
				renderSmallChar(g, index, color, x+1, y);
				g.fillRect(x, y+charTotalHeight[0],width+charDis[0], 1);
				break;
			case STYLE_ITALIC_UNDERLINE:
				if(color==COLOR_ORIGINAL)
					g.setColor(colorOrg[0]);
				else 
					g.setColor(color);
				width=renderItalicSmallChar(g, index, color, x, y)+1;
				g.fillRect(x, y+charTotalHeight[0],width+charDis[0], 1);
				break;
			case STYLE_BOLD_ITALIC:
				// Two slanted copies at x+1 and x make bold italic two pixels wider than the
				// glyph.
				width=renderItalicSmallChar(g, index, color, x+1, y)+2;
				renderItalicSmallChar(g, index, color, x, y);

				break;
			case STYLE_BOLD_ITALIC_UNDERLINE:
				if(color==COLOR_ORIGINAL)
					g.setColor(colorOrg[0]);
				else 
					g.setColor(color);
				width=renderItalicSmallChar(g, index, color, x+1, y)+2;
				renderItalicSmallChar(g, index, color, x, y);
				g.fillRect(x, y+charTotalHeight[0],width+charDis[0], 1);
				break;
			}
		}
		return width;
	}

	/**
	 * After each '\n', drawing restarts at lineStartX one line height lower. The result sums
	 * advances and gaps over all lines minus a final gap, so it is not the width of the widest
	 * line.
	 */
	public static int drawString(Graphics g, String str, int offset,
			int length, int color, byte style,int x, int y) {
		int width=0;
		int charWidth;
		int lineStartX=x;
		length=Math.min(length, str.length()-offset);
		length+=offset;
		for(int i=offset;i<length;i++){
			if(str.charAt(i)=='\n'){
				x=lineStartX;
				y+=charTotalHeight[0];
			}
			else{
				charWidth=drawChar(g, str.charAt(i), color, style, x, y);
				width+=charDis[0];
				width+=charWidth;
				x+=charDis[0];
				x+=charWidth;
			}
		}
		return width-charDis[0];
	}

	/**
	 * Wraps the range into lines no wider than width inside a box of the given height, drawing
	 * each line with the given margin. It returns how many characters were consumed, so a caller
	 * can resume at offset plus the result.
	 */
	public static int drawString(Graphics g, String str, int offset,
			int length,
			int color, byte style,byte margin,
			int x, int y, int width, int height) {

		// A line is drawn only while its top is at most end, which keeps the whole line inside the
		// box; a height below 14 draws nothing.
		int end=y+height-charTotalHeight[0];
		int index=offset;
		int lineWidth=0;
		int wordLength;
		int wordWidth;
		length=Math.min(length+offset, str.length());
		while(y<=end && index<length){
			lineWidth=0;
			// begin marks the first character of the line's first word; spaces before it count in
			// lineWidth but are not drawn.
			int begin=-1;
			while(index<length){
				// A newline ends the line and is consumed, so a blank line draws nothing but still
				// moves y down.
				if(str.charAt(index)=='\n'){
					index++;
					break;
				}
				if(str.charAt(index)==' '){
					// A space that does not fit ends the line and is not consumed.
					if(lineWidth+getSpace(style)<=width){
						lineWidth+=getSpace(style)+charDis[0];
						index++;}
					else{
						break;
					}
				}
				else{
					if(begin==-1)
						begin=index;
					wordLength=0;
					wordWidth=0;
					// Measures the whole word, up to the next space or newline, before deciding
					// whether it fits.
					while(index<length&&str.charAt(index)!=' '&&str.charAt(index)!='\n')
					{
						wordWidth+=getCharWidth(str.charAt(index), style)+charDis[0];
						wordLength++;
						index++;
					}
					wordWidth-=charDis[0];
					// A word that begins the line takes it even when wider than width, so that it
					// is drawn and counted.
					if(lineWidth+wordWidth<=width || lineWidth==0){
						lineWidth+=wordWidth+charDis[0];
					}
					else{
						// The word moves to the next line, so index is rewound to its first
						// character.
						index-=wordLength;
						break;
					}
				}
			}
			if(begin!=-1){
				int lastIndex=index-1;
				// Trailing spaces are trimmed before drawing, and their widths leave lineWidth.
				while(lastIndex>begin && str.charAt(lastIndex)==' '){
					lastIndex--;
					lineWidth-=getSpace(style)+charDis[0];}
				// lineWidth holds one gap too many, so width - lineWidth + charDis[0] is the free
				// space. With width 100 and a 40-pixel line (lineWidth 41), centering shifts the
				// line by 30 and right alignment by 60.
				if(margin==MARGIN_LEFT)
					drawString(g, str, begin, lastIndex-begin+1, color, style, x, y);
				else if(margin==MARGIN_CENTER)
					drawString(g, str, begin, lastIndex-begin+1, color, style, x+(width-lineWidth+charDis[0])/2, y);
				else if(margin==MARGIN_RIGHT)
					drawString(g, str, begin, lastIndex-begin+1, color, style, x+(width-lineWidth+charDis[0]), y);
			}
			y+=charTotalHeight[0];
		}

		return index-offset;
	}

}
