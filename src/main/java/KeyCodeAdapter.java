/*
 * Maps raw key codes through one shared instance, which getInstance() creates on its first call
 * and returns on every later one.
 */
import javax.microedition.lcdui.Canvas;

/**
 * Turns the key codes a device sends into the codes that NinjaCanvas, SunnetCanvas and OtherGame
 * compare against: -201/-202/-203 soft keys, 200..209 digits, 211 #, 212 *, 221..225 joystick.
 */
public class KeyCodeAdapter {
	private static KeyCodeAdapter instance;

	public static KeyCodeAdapter getInstance() {
		if (instance == null) {
			instance = new KeyCodeAdapter();
		}
		return instance;
	}

	/**
	 * A code that is none of the device's known keys is returned unchanged.
	 */
	public int adoptKeyCode(int keyCode) {
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
			// Digits keep their offset from KEY_NUM0, so KEY_NUM5 becomes 205.
			return 200 + keyCode - Canvas.KEY_NUM0;
		}
		switch (keyCode) {
		// -6 and -7 are the left and right soft keys, -1 to -4 are up, down, left and right, and
		// -5 is fire, the same raw codes GameHarness sends.
		case -6:
			return -201;
		case -7:
			return -202;
		case -5:
			return 225;
		case -1:
			return 221;
		case -2:
			return 222;
		case -3:
			return 223;
		case -4:
			return 224;
		case Canvas.KEY_STAR:
			return 212;
		case Canvas.KEY_POUND:
			return 211;
		default:
			return keyCode;
		}
	}
}
