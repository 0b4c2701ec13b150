/*
 * Places a quest scroll on the stage where it was built and shows its text when the player touches
 * it. After that it counts kills of one enemy type toward a target. All progress lives in the
 * shared par.quest array: index 1 marks a quest as taken, index 2 holds the kill count, and index
 * 0 goes up by one for each finished quest. action runs every frame and moves through three phases
 * in order: the unread scroll on the map, reading it and closing it with soft-right, then kill
 * counting with a top banner. The last phase ends when the completion box is acknowledged with the
 * fight key, which sets isDestroy.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class Quest extends Item {

    /**
     * Screen size copied at construction; the dialog boxes and the progress banner are laid out
     * from it.
     */
    int width;
    int height;
    /**
     * The stage this scroll belongs to; before pickup, action hides the scroll whenever
     * par.curStage differs from it.
     */
    int stage;
    /**
     * Scroll text chosen by kind; it stays null for a kind outside 1 to 4.
     */
    String str;
    MessageForm messageForm;
    /**
     * Set once the player touches the scroll, or at construction when a quest is already taken;
     * from then on the scroll's visibility no longer follows the stage.
     */
    boolean isRead;
    /**
     * Set by a counting method when its target is reached; after that, action shows only the
     * completion box.
     */
    boolean completeQuest;

    public Quest(MainSprite par, int x, int y, int kind) throws IOException {
        this.kind = kind;
        this.stage = par.curStage;
        gameDesign = par.gameDesign;
        sprite = new Sprite(gameDesign.getQuestScroll(), 22, 22);
        sprite.setFrameSequence(gameDesign.QuestSCROLLseq001);
        dx = x;
        // y is the ground line, so the 22-pixel frame is lifted above it; for y 200 the top edge
        // lands at 178.
        dy = y - sprite.getHeight();
        sprite.setPosition(dx, dy);
        // Index 0 puts the scroll in front of every other layer.
        par.layerManager.insert(sprite, 0);
        sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
        messageForm = new MessageForm(par);
        width = par.screenWidth;
        height = par.screenHeight;
        initQuest(par);
    }

    private void initQuest(MainSprite par) {
        if (kind == 1) {
            str = "Sau tiêu diệt đủ 5 con ong vàng, cơ thể sẽ trở nên nhẹ nhàng và nhảy cao hơn.";
        } else if (kind == 2) {
            str = "Nếu cứ mãi né tránh nguy hiểm thì suốt đời đừng mong tiến bộ .";
        } else if (kind == 3) {
            str = "Lối đi chỉ hiện ra khi đàn cá đã nhường đường. Di chuyển nhanh để quấy nhiễu chúng.";
        } else if (kind == 4) {
            str = "Trâu lửa rất đáng sợ. Phải tập chịu đựng với sức nóng ở đây mới có cách thắng nó.";
        }
        //neu da nhan quest thi an no di
        if (par.quest[1] > 0) {
            sprite.setVisible(false);
            isRead = true;
        }
    }

    private void quest1Action(Graphics g, MainSprite par) {
        // Each matching enemy whose timeReborn equals 1 in this frame adds one to the count, so
        // several such enemies in the same frame each count.
        for (int i = 0; i < par.enemyVector.size(); i++) {
            Enemy e = (Enemy) par.enemyVector.elementAt(i);
            if (e.kindOfEnemy == 2 && e.subKindEnemy == 2 && e.timeReborn == 1) {
                par.quest[2]++;
                // Hitting exactly 5 clears the counter and slot 1 and raises slot 0, so the next
                // scroll can be taken; readQuest stays true until the completion box is dismissed.
                if (par.quest[2] == 5) {
                    completeQuest = true;
                    par.quest[1] = 0;
                    par.quest[0]++;
                    par.quest[2] = 0;//dat lai trang thai la 0
                    par.readQuest = true;//tinh trang doc quest
                    String st = "Sasuke: Mình đã học xong thuật khinh công rồi./Nhưng tốt nhất vẫn phải cẩn thận.Đám ong này rất nguy hiểm./";
                    par.subString(st);
                }
            }
        }
        // A black strip 15 pixels high across the top sits behind progress text such as 3/5,
        // redrawn every frame while counting.
        g.setColor(0xff000000);
        g.fillRect(0, 0, width, 15);
        CustomFont.drawString(g, par.quest[2] + "/5 con ong", 0, 100, -1,
                CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, width / 2 - 20, 0, width, 20);
    }

    private void quest2Action(Graphics g, MainSprite par) {
        for (int i = 0; i < par.enemyVector.size(); i++) {
            Enemy e = (Enemy) par.enemyVector.elementAt(i);
            if (e.kindOfEnemy == 3 && e.subKindEnemy == 1 && e.timeReborn == 1) {
                par.quest[2]++;
                if (par.quest[2] == 10) {
                    completeQuest = true;
                    par.quest[1] = 0;
                    par.quest[0]++;
                    par.quest[2] = 0;//dat lai trang thai la 0
                    par.readQuest = true;//tinh trang doc quest
                    String st = "Đám lợn rừng đã bị tiêu diệt, mình đã thấy cửa đi tiếp rồi./Đường kiếm cũng trở nên mạnh mẽ,có thể về làng học tuyệt chiêu mới./";
                    par.subString(st);
                    try {
                        // Opens the way forward at fixed map coordinates; a load failure is only
                        // printed, and the quest still counts as complete.
                        par.itemVector.addElement(new Gate(par, 2496, 3 * 64, 1));//qua man
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        g.setColor(0xff000000);
        g.fillRect(0, 0, width, 15);
        CustomFont.drawString(g, par.quest[2] + "/10 lợn rừng", 0, 100, -1,
                CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, width / 2 - 20, 0, width, 20);
    }

    private void quest3Action(Graphics g, MainSprite par) {
        for (int i = 0; i < par.enemyVector.size(); i++) {
            Enemy e = (Enemy) par.enemyVector.elementAt(i);
            // Kind 3 matches every sub-kind of enemy kind 4, while the other quests also require a
            // specific subKindEnemy.
            if (e.kindOfEnemy == 4 && e.timeReborn == 1) {
                par.quest[2]++;
                if (par.quest[2] == 30) {
                    completeQuest = true;
                    par.quest[1] = 0;
                    par.quest[0]++;
                    par.quest[2] = 0;//dat lai trang thai la 0
                    par.readQuest = true;//tinh trang doc quest
                    String st = "Lối ra đã hiện ở cuối con đường./Sắp tới sẽ là một hành trình vượt sông nguy hiểm./";
                    par.subString(st);
                    try {
                        par.itemVector.addElement(new Gate(par, 2144, 3 * 64, 1));//qua man
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        g.setColor(0xff000000);
        g.fillRect(0, 0, width, 15);
        CustomFont.drawString(g, par.quest[2] + "/30 con cá", 0, 100, -1,
                CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, width / 2 - 20, 0, width, 20);
    }

    private void quest4Action(Graphics g, MainSprite par) {
        for (int i = 0; i < par.enemyVector.size(); i++) {
            Enemy e = (Enemy) par.enemyVector.elementAt(i);
            if (e.kindOfEnemy == 2 && e.subKindEnemy == 4 && e.timeReborn == 1) {
                par.quest[2]++;
                if (par.quest[2] == 40) {
                    completeQuest = true;
                    par.quest[1] = 0;
                    par.quest[0]++;
                    par.quest[2] = 0;//dat lai trang thai la 0
                    par.readQuest = true;//tinh trang doc quest
                    String st = "Khả năng chịu đựng sức nóng đã tăng đáng kể./Đã có thể về làng học cách sử dụng khiên lửa./";
                    par.subString(st);
                    try {
                        par.itemVector.addElement(new Gate(par, 2144, 3 * 64, 1));//qua man
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        g.setColor(0xff000000);
        g.fillRect(0, 0, width, 15);
        CustomFont.drawString(g, par.quest[2] + "/40 lửa ma trơi", 0, 100, -1,
                CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, width / 2 - 20, 0, width, 20);
    }

    public void action(Graphics g, MainSprite par) {
        // Once the quest is complete, only the completion box is drawn and the method returns
        // before any counting. On a 240x320 screen the box's top-left is (60,108), centred over
        // the area above the bottom 64 pixels.
        if (completeQuest) {
            messageForm.action(g, (width - 120) / 2, (height - 64 - 40) / 2, 120, 40);
            CustomFont.drawString(g, "NHIỆM VỤ \n HOÀN THÀNH", 0, 100, -1,
                    CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, (width - 120) / 2 + 5, (height - 64 - 40) / 2 + 5, 110, 30);
            CustomFont.drawString(g, "OK", 0, 100, -1,
                    CustomFont.STYLE_BOLD, par.screenWidth / 2, par.screenHeight - 15);
            // The fight key acknowledges completion: clearing readQuest lets other scrolls be
            // read, and isDestroy marks this item as finished.
            if (par.fightPress) {
                par.fightPress = false;
                par.readQuest = false;
                isDestroy = true;
                par.isTalk = true;//gan trang thai de check nv
            }
            return;
        }
        // Before pickup the scroll is shown only on its own stage. Inserting it at index 0 every
        // frame keeps it in front, because LayerManager removes a layer that is already present
        // before inserting it again.
        if (!isRead) {
            if (stage != par.curStage) {//check map co dung va chua doc quest thi hien quest
                sprite.setVisible(false);
            } else {
                sprite.setVisible(true);//hien quest
                par.layerManager.insert(sprite, 0);//dat quest truoc nv
            }
        }
        // A hidden scroll is either off its stage before pickup, which does nothing, or read and
        // closed, which falls through to counting.
        if (sprite.isVisible()) {
            sprite.nextFrame();//hoat canh cho quest
            if (par.sprite.collidesWith(sprite, false) && !par.readQuest) {//neu ms cham vao quest va ko phai la da trong trang thai doc
                par.readQuest = true;//dang doc quest
                par.quest[1] = 1;//dang nhan quest, de khong nhan duoc nua
                isRead = true;//doc roi ko hien len nua
            }
            // The soft-right press closes a scroll that is being read for good and takes it off
            // the layer manager. Kinds 2 to 4 queue a follow-up message and raise isHelp.
            if (isRead && par.softRightPress) {//bam ok khi doc quest
                // Clearing the flag means later checks of softRightPress see no press.
                par.softRightPress = false;
                par.readQuest = false;
                sprite.setVisible(false);//khong doc nua
                par.layerManager.remove(sprite);
                if (kind == 2) {//quest 2 se hoc skill 2 khi hoan thanh
                    String st = "Hoàn thành nhiệm vụ có thể học PHONG TRẢM THUẬT./Sasuke:Trong làng có nhiều người bị đám lợn này làm trọng thương.../ Hừ, đã vậy ta sẽ dùng bọn nó để luyện kiếm ./";
                    par.subString(st);
                    par.isHelp = true;
                }
                if (kind == 3) {//quest 3 se hoc skill 3 khi hoan thanh
                    String st = "Hoàn thành nhiệm vụ có thể học THỦY HỒI THUẬT./Sasuke:Bong bóng của loài cá ác này rất lạ./Có lẽ mang chúng về làng có thể làm thuốc./";
                    par.subString(st);
                    par.isHelp = true;
                }
                if (kind == 4) {//quest 4 se hoc skill 4 khi hoan thanh
                    String st = "Hoàn thành nhiệm vụ có thể học HỎA THUẪN THUẬT./";
                    par.subString(st);
                    par.isHelp = true;
                }
                // Returns so the closed scroll is not drawn again in this frame.
                return;
            }
            // While reading, the text is drawn in a 120x90 box; on a 240x320 screen its top-left
            // is (60,83).
            if (par.readQuest) {
                CustomFont.drawString(g, "OK", 0, 100, -1,
                        CustomFont.STYLE_BOLD, width - 50, height - 15);
                messageForm.action(g, (width - 120) / 2, (height - 64 - 90) / 2, 120, 90);
                CustomFont.drawString(g, str, 0, 100, -1,
                        CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, (width - 120) / 2 + 5, (height - 64 - 90) / 2 + 5, 110, 80);
            }
        } else if (isRead) {
            // Counting runs only once the scroll is hidden and read; a kind outside 1 to 4 counts
            // nothing.
            if (kind == 1) {
                quest1Action(g, par);
            } else if (kind == 2) {
                quest2Action(g, par);
            } else if (kind == 3) {
                quest3Action(g, par);
            } else if (kind == 4) {
                quest4Action(g, par);
            }
        }
    }
}
