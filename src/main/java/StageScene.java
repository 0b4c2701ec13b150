/*
 * Base for stage scenes: setVector copies references to MainSprite's shared object lists, design
 * and cell size, which subclasses must do before using them.
 */
import java.util.Vector;

class StageScene {
	//맵사이즈
	int width, height;
	//벡터들
	Vector foregroundVector;
	Vector itemVector;
	Vector enemyVector;
	GameDesign gameDesign;
	Vector backgroundVector;
	protected void setVector(MainSprite m) {
		foregroundVector = m.foregroundVector;
		gameDesign = m.gameDesign;
		itemVector = m.itemVector;
		enemyVector = m.enemyVector;
		backgroundVector = m.backgroundVector;
		width = m.cellWidth;
		height = m.cellHeight;
	}
}
