/*
 * Builds the village stage after setVector has run, since the following lines fill
 * backgroundVector and itemVector and read gameDesign. Two full-scene layers sit at screenHeight -
 * differDis, five houses are placed every 128 px from x 160 at y 128, and seven NPCs of kinds 0 to
 * 6 stand at y 133. A Gate at 28 width by 4 height units completes the scene.
 */
import java.io.IOException;

class VillageScene extends StageScene {

    public VillageScene(MainSprite mainSprite) throws IOException {
        setVector(mainSprite);

        backgroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getNightSKY(), 0, mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getVillage(), null, 0, mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));

        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getHouse3(), null, 160, 128, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getHouse1(), null, 288, 128, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getHouse3(), null, 416, 128, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getHouse2(), null, 544, 128, 0, 2, 0));
        backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getHouse2(), null, 672, 128, 0, 2, 0));

        itemVector.addElement(new NPC(mainSprite, 320, 133, 1));
        itemVector.addElement(new NPC(mainSprite, 576, 133, 2));
        itemVector.addElement(new NPC(mainSprite, 704, 133, 3));
        itemVector.addElement(new NPC(mainSprite, 384, 133, 5));
        itemVector.addElement(new NPC(mainSprite, 736, 133, 6));
        itemVector.addElement(new NPC(mainSprite, 832, 133, 0));
        itemVector.addElement(new NPC(mainSprite, 640, 133, 4));
        itemVector.addElement(new Gate(mainSprite, 28 * width , 4 * height , 1));
    }
}
