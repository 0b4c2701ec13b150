/*
 * Builds and runs the non-player characters: a kind 0 figure that only walks back and forth,
 * villagers (kinds 1, 4, 5, 6) who speak one line, kinds 2 and 3 who speak and then open a shop,
 * and kind 7 who offers to open a path for 300 gold. The constructor picks the sprite, speech and
 * shop tables from kind and stands the sprite on dy. Each frame the caller runs action. It
 * animates the sprite. While the player touches the NPC or a talk is open, it toggles the talk on
 * the soft-right key and dispatches by kind to the speech, shop or gate screen. These screens read
 * and clear key flags on mainSprite and spend gold held in mainSprite.spriteStatus[2].
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * kind, sprite, dx, dy, gameDesign and timeAction are inherited; NPC adds the talk and shop state
 * on top of them.
 */
class NPC extends Item {

    /**
     * timeTalking counts finished talks. For kinds 2 and 3, zero means the opening speech and
     * anything higher means the shop. Kind 7 starts at 1 with the choice open and is set to 2 once
     * paid.
     */
    int width, height, timeTalking;
    /**
     * talking is true while this NPC's conversation is open. It is always flipped together with
     * mainSprite.talking, so the two must change in step.
     */
    boolean talking;
    DialogForm dialogForm;
    /**
     * stringNPC holds the speeches and str the one being shown, picked by currentStr; kinds 0 and
     * 7 leave them null.
     */
    String stringNPC[], str;
    int currentStr;
    /**
     * menuItem is the tiled row of item icons painted in the shop; its cell size places the red
     * selection box.
     */
    TiledLayer menuItem;
    MessageForm messageForm;
    /**
     * currentItem is the selected entry: 1..6 for kind 2, 0..5 for kind 3 and 0..1 for the kind 7
     * choice. It indexes itemName, notes and the player's arrays directly.
     */
    int currentItem;
    /**
     * itemName and notes share currentItem as index; kind 2 leaves slot 0 null because its menu
     * starts at 1.
     */
    String itemName[], notes[];
    /**
     * frameDelay is set per kind; a smaller value animates faster (kind 6 uses 2, kind 4 uses 7).
     */
    int frameDelay;

    /**
     * Needs mainSprite.gameDesign and mainSprite.layerManager ready; an IOException from an image
     * getter propagates to the caller. Only kinds 0 to 7 assign a sprite, which the steps after
     * the if-chain use.
     */
    public NPC(MainSprite mainSprite, int dx, int dy, int kind) throws IOException {
        this.kind = kind;
        gameDesign = mainSprite.gameDesign;
        if (kind == 0) {
            this.sprite = new Sprite(gameDesign.getNpcDog(), 43, 23);
            speedMove = 2;
            frameDelay = 4;
        } else if (kind == 1) {
            this.sprite = new Sprite(gameDesign.getElderNpc(), 20, 32);
            stringNPC = new String[1];
            // From stage 21 on the peaceful line is used; elderAction applies the same test to
            // pick the player's reply.
            if (mainSprite.stage < 21) {
                stringNPC[0] = "Ngôi làng của chúng ta đang bị bao vây bởi đám qủi dữ.\n"
                        + "Nhưng ta tin con sẽ mang lại bình yên cho chúng ta.\n"
                        + "Chúng ta sẽ giúp đỡ con khổ luyện.\n";
            } else {
                stringNPC[0] = "Cám ơn con, Sasuke.Quái vật đã chạy hết rồi.\n";
            }
            // currentStr starts at 0, so the first speech is shown.
            str = stringNPC[currentStr];
            frameDelay = 5;
        } else if (kind == 2) {// smith
            this.sprite = new Sprite(gameDesign.getSmithNpc(), 23, 35);
            stringNPC = new String[1];
            stringNPC[0] = "Ta hiện đang giữ một số bí kíp võ công. \n"
                    + " Chỉ những người vượt qua thử thách mới được học. \n"
                    + " Hiện giờ cậu chưa dùng được chúng đâu.\n";

            // The kind 2 shop draws its icons from getItemSKILL inside a MessageForm box. The
            // tables have 7 slots so that indices 1..6 can be used directly.
            menuItem = gameDesign.getItemSKILL();
            messageForm = new MessageForm(mainSprite);

            itemName = new String[7];
            notes = new String[7];

            itemName[1] = "PHONG TRẢM THUẬT";
            notes[1] = "Tay kiếm cần phải mạnh, chắc chắn và phải có đủ 1000G.";

            itemName[2] = "HỎA THUẪN THUẬT";
            notes[2] = "Cậu chịu được nhiệt chứ, mang 1500G tới gặp ta để mua bí kíp.";

            itemName[3] = "THỦY HỒI THUẬT";
            notes[3] = "Phải có bong bóng Cá ăn thịt và 2000G mới có thể học được chiêu này.";
            itemName[4] = "BOM ";
            // Notes 4 to 6 end so that smithItem can append a space and the owned count.
            notes[4] = "Bom sát thương mạnh,giá 200G,chỉ mua được sau khi giết Qủy Gỗ. Đang có";
            itemName[5] = "PHI ĐAO";
            notes[5] = "Giá 50G, trước hết phải đánh bại lợn rừng để chứng tỏ mình. Đang có";
            itemName[6] = "PHI TIÊU";
            notes[6] = "Vũ khí thông dụng của Ninja, giá 10G. Đang có";

            str = stringNPC[currentStr];
            // The menu opens on entry 1, the first filled slot.
            currentItem = 1;
            frameDelay = 5;
        } else if (kind == 3) {//nurse
            this.sprite = new Sprite(gameDesign.getNurseNpc(), 19, 32);
            stringNPC = new String[1];
            stringNPC[0] = "Nếu em cần thuốc chữa thương \nhãy tới gặp chị để mua, thuốc tốt lắm đó.\n";

            menuItem = gameDesign.getItemPotion();
            messageForm = new MessageForm(mainSprite);

            itemName = new String[6];
            notes = new String[6];

            itemName[0] = "THUỐC CỨU THƯƠNG";
            // Notes 0 and 1 get the owned potion count appended by nurseItem.
            notes[0] = "Hồi phục 20% điểm sức khỏe, giá 100G. Đang có";

            itemName[1] = "THUỐC NĂNG LƯỢNG";
            notes[1] = "Hồi phục 10% điểm pháp thuật, giá 50G. Đang có";

            itemName[2] = "SÁCH SINH MỆNH";
            notes[2] = "Mua xong dùng luôn. Tăng 100 HP, giá 1000G";

            itemName[3] = "SÁCH NĂNG LƯỢNG";
            notes[3] = "Mua xong dùng luôn. Tăng 20 MP, giá 1000G";

            itemName[4] = "SÁCH SỨC MẠNH";
            notes[4] = "Mua xong dùng luôn. Tăng 1 Str, giá 1000G";

            itemName[5] = "SÁCH PHÒNG THỦ";
            notes[5] = "Mua xong dùng luôn. Tăng 1 Def, giá 1000G";

            str = stringNPC[currentStr];
            currentItem = 0;
            frameDelay = 5;
        } else if (kind == 4) {//oldLady
            this.sprite = new Sprite(gameDesign.getNpcOldlady(), 23, 25);
            stringNPC = new String[1];
            if (mainSprite.stage < 21) {
                stringNPC[0] = "Ôi ngôi nhà của ta? Không ngờ chúng ta lại chịu tai nạn khủng khiếp thế này...\n";
            } else {
                stringNPC[0] = "Làng ta đã bình yên rồi!\n";
            }
            str = stringNPC[currentStr];
            frameDelay = 7;
        } else if (kind == 5) {//injuredPerson
            this.sprite = new Sprite(gameDesign.getNpcInjured(), 30, 25);
            stringNPC = new String[1];
            stringNPC[0] = "Lũ quái vật thật là đáng ghét!\n";
            str = stringNPC[currentStr];
            frameDelay = 5;
        } else if (kind == 6) {//boy
            this.sprite = new Sprite(gameDesign.getNpcBoy(), 20, 24);
            stringNPC = new String[1];
            stringNPC[0] = "Hu hu, con sợ quá mẹ ơi...\n";
            str = stringNPC[currentStr];
            frameDelay = 2;
        } else if (kind == 7) {// gateKeeper
            // Kind 7 reuses kind 2's sprite and sets no speech. timeTalking 1 sends it straight to
            // the choice in gateKeeperAction, with currentItem 0 selecting the first option.
            this.sprite = new Sprite(gameDesign.getSmithNpc(), 23, 35);
            messageForm = new MessageForm(mainSprite);
            frameDelay = 5;
            timeTalking = 1;
        }
        this.dx = dx;
        // dy is treated as the foot line: subtracting the frame height puts the sprite's bottom
        // edge on it. For example, dy 200 with a 35-pixel frame gives a top of 165.
        this.dy = dy - this.sprite.getHeight();
        this.sprite.setPosition(this.dx, this.dy);
        // Index 1 in the LayerManager draws the NPC under the layer at index 0 and over all
        // others.
        mainSprite.layerManager.insert(this.sprite, 1);

        dialogForm = new DialogForm();
        // A centred reference pixel lets setTransform mirror the sprite in place, which the patrol
        // in specialNpcAction relies on when it turns.
        this.sprite.defineReferencePixel(this.sprite.getWidth() / 2, this.sprite.getHeight() / 2);
    }

    /**
     * Runs the speech box for kinds 1 and 4 to 6 and the opening speech of kinds 2 and 3. The
     * fight key first reveals the rest of the current part, then steps through dialogForm's parts,
     * then ends the speech.
     */
    private void elderAction(Graphics g, MainSprite mainSprite) {
        if (timeTalking >= 0) {
            // The box is anchored 50 pixels left of the NPC, converted to screen space by
            // subtracting the viewport offset.
            dialogForm.action(g, str,
                    dx - mainSprite.viewPortX - 50,
                    dy - mainSprite.viewPortY);
            // The flag is cleared here so one press advances exactly one step.
            if (mainSprite.fightPress) {
                mainSprite.fightPress = false;
                if (!dialogForm.fullText) {
                    dialogForm.fullText = true;
                } else {
                    if (dialogForm.currentSubStr < dialogForm.str.length - 1) {//add text
                        dialogForm.currentSubStr++;
                        dialogForm.fullText = false;
                        dialogForm.strIndex = 0;
                    } else {//add next text
                        dialogForm.reset();
                        // This only moves from the first speech to a second one. With the
                        // one-entry arrays built in the constructor it is false, so the talk ends.
                        if (currentStr == 0
                                && currentStr < stringNPC.length - 1) {
                            currentStr++;
                            str = stringNPC[currentStr];
                        } else {
                            // Counting the finished talk here is what switches kinds 2 and 3 to
                            // their shop, since their action methods test timeTalking == 0.
                            timeTalking++;
                            String reply = "";
                            if (kind == 2 || kind == 3) {
                                // Kinds 2 and 3 return with talking still true, so the shop
                                // appears on the next frame without closing the conversation.
                                return;
                            } else if (kind == 1) {
                                if (mainSprite.stage < 21) {
                                    reply = "Con rõ rồi thưa trưởng làng./";
                                } else {
                                    reply = "Cám ơn ông đã khen. Đấy là việc cháu phải làm mà./";
                                }
                            } else if (kind == 4) {
                                if (mainSprite.stage < 21) {
                                    reply = "Bà đừng lo, làng của chúng ta sẽ không làm sao đâu./";
                                } else {
                                    reply = "Mọi người sẽ cùng xây dựng lại làng./";
                                }
                            } else if (kind == 5) {
                                reply = "Vết thương của bác có đau không?/";
                            } else if (kind == 6) {
                                if (mainSprite.stage < 21) {
                                    reply = "Em bé đừng khóc nữa, anh sẽ đuổi hết bọn quái vật đi./";
                                } else {
                                    reply = "Ngoan nào. Bọn quái vật đã chạy hết rồi./";
                                }
                            }
                            // The player's reply goes to mainSprite and isTalk is set; then both
                            // talking flags flip, which closes this NPC's box.
                            mainSprite.subString(reply);
                            mainSprite.isTalk = true;

                            talking = !talking;
                            mainSprite.talking = !mainSprite.talking;
                        }
                    }
                }
            }
        }
    }

    /**
     * On the fight key, buys the selected entry, then draws its name and note. Entries 1 to 3 are
     * skills: each needs a quest[0] stage (2, 4 and 3 respectively), the price in gold, and a
     * still-negative spriteSkill slot, which is then set to 1. As a result, each skill can be
     * bought only once.
     */
    private void smithItem(Graphics g, MainSprite mainSprite) {
        if (mainSprite.fightPress) {
            mainSprite.fightPress = false;
            if (currentItem < 4) {
                if (currentItem == 1) {//phuong tram thuat
                    if (mainSprite.quest[0] >= 2 && mainSprite.spriteStatus[2] >= 1000
                            && mainSprite.spriteSkill[1] < 0) {
                        mainSprite.spriteStatus[2] -= 1000;
                        mainSprite.spriteSkill[1] = 1;
                    }
                } else if (currentItem == 2) {// hoa thuan thuat
                    if (mainSprite.quest[0] >= 4 && mainSprite.spriteStatus[2] >= 1500
                            && mainSprite.spriteSkill[2] < 0) {
                        mainSprite.spriteStatus[2] -= 1500;
                        mainSprite.spriteSkill[2] = 1;
                    }
                } else if (currentItem == 3) {//thuy hoi thuat
                    if (mainSprite.quest[0] >= 3 && mainSprite.spriteStatus[2] >= 2000
                            && mainSprite.spriteSkill[3] < 0) {
                        mainSprite.spriteStatus[2] -= 2000;
                        mainSprite.spriteSkill[3] = 1;
                    }
                }
            } else { //consumable weapons
                if (currentItem == 4) {//bomb
                    // A negative count marks a weapon not yet unlocked, so only counts of 0 or
                    // more can grow. The cap of 120 stays under the byte limit of 127.
                    if (mainSprite.spriteSkill[4] >= 0 && mainSprite.spriteStatus[2] >= 200 && mainSprite.spriteSkill[4] < 120) {
                        mainSprite.spriteStatus[2] -= 200;
                        mainSprite.spriteSkill[4]++;
                    }
                } else if (currentItem == 5) {//phi dao
                    if (mainSprite.spriteSkill[5] >= 0 && mainSprite.spriteStatus[2] >= 50 && mainSprite.spriteSkill[5] < 120) {
                        mainSprite.spriteStatus[2] -= 50;
                        mainSprite.spriteSkill[5]++;
                    }
                } else if (currentItem == 6) {//phi tieu
                    // Entry 6 has no unlock test and stops at 99. For example, at 98 with 10 gold
                    // one press gives 99 and 0 gold; after that, presses do nothing.
                    if (mainSprite.spriteSkill[6] < 99 && mainSprite.spriteStatus[2] >= 10 && mainSprite.spriteSkill[6] < 120) {
                        mainSprite.spriteStatus[2] -= 10;
                        mainSprite.spriteSkill[6]++;
                    }
                }
            }
        }
        // The box origin is ((screenWidth-120)/2, (screenHeight-differDis-120)/2). With
        // screenWidth 240 the name starts at x 60, 5 pixels below the box top.
        CustomFont.drawString(g, itemName[currentItem],
                0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, (mainSprite.screenWidth - 120) / 2, (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + 5, 128, 20);
        if (currentItem < 4) {
            // Once a skill is learned, its note is overwritten in this NPC's table and stays
            // replaced from then on.
            if (mainSprite.spriteSkill[currentItem] == 1) {
                notes[currentItem] = "Ngươi đã học chiêu này rồi";
            }
        }

        if (currentItem < 4) {
            CustomFont.drawString(g, notes[currentItem], 0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, (mainSprite.screenWidth - 120) / 2 + 10, (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + menuItem.getHeight() + 30, 108, 128);
        } else {
            byte count = mainSprite.spriteSkill[currentItem];
            // Locked weapons hold a negative count, which is shown as 0.
            if (count < 0) {
                count = 0;
            }
            CustomFont.drawString(g, notes[currentItem] + " " + count, 0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, (mainSprite.screenWidth - 120) / 2 + 10, (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + menuItem.getHeight() + 30, 108, 128);
        }

    }

    /**
     * Follows the same flow as smithItem for kind 3. Entries 0 and 1 add potions to spriteItem up
     * to 99. Entries 2 to 5 each cost 1000 gold and raise spriteStatus[3] by 100, [4] by 20, and
     * [5] or [6] by 1, with no cap.
     */
    private void nurseItem(Graphics g, MainSprite mainSprite) {
        if (mainSprite.fightPress) {
            mainSprite.fightPress = false;
            if (currentItem == 0) {//thuoc cuu thuong
                if (mainSprite.spriteItem[currentItem] < 99 && mainSprite.spriteStatus[2] >= 100) {
                    mainSprite.spriteStatus[2] -= 100;
                    mainSprite.spriteItem[currentItem]++;
                }
            } else if (currentItem == 1) {//thuoc nang luong
                if (mainSprite.spriteItem[currentItem] < 99 && mainSprite.spriteStatus[2] >= 50) {
                    mainSprite.spriteStatus[2] -= 50;
                    mainSprite.spriteItem[currentItem]++;
                }
            } else if (currentItem == 2) {//sach sinh menh
                if (mainSprite.spriteStatus[2] >= 1000) {
                    mainSprite.spriteStatus[2] -= 1000;
                    mainSprite.spriteStatus[3] += 100;
                }
            } else if (currentItem == 3) {//sach nang luong
                if (mainSprite.spriteStatus[2] >= 1000) {
                    mainSprite.spriteStatus[2] -= 1000;
                    mainSprite.spriteStatus[4] += 20;
                }
            } else if (currentItem == 4) {//sach suc manh
                if (mainSprite.spriteStatus[2] >= 1000) {
                    mainSprite.spriteStatus[2] -= 1000;
                    mainSprite.spriteStatus[5]++;
                }
            } else if (currentItem == 5) {//sach phong thu
                if (mainSprite.spriteStatus[2] >= 1000) {
                    mainSprite.spriteStatus[2] -= 1000;
                    mainSprite.spriteStatus[6]++;
                }
            }
        }
        CustomFont.drawString(g, itemName[currentItem],
                0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, (mainSprite.screenWidth - 120) / 2, (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + 5, 128, 20);
        // Only the two potions show an owned count; the books take effect at once and leave
        // nothing in stock.
        if (currentItem == 0 || currentItem == 1) {
            CustomFont.drawString(g, notes[currentItem] + " " + mainSprite.spriteItem[currentItem], 0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, (mainSprite.screenWidth - 120) / 2 + 10, (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + menuItem.getHeight() + 30, 108, 128);
        } else {
            CustomFont.drawString(g, notes[currentItem], 0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, (mainSprite.screenWidth - 120) / 2 + 10, (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + menuItem.getHeight() + 30, 108, 128);
        }
    }

    /**
     * Navigation runs before the purchase, so a move and a buy in the same frame act on the new
     * entry. Left and right are consumed, giving one step per press, clamped to min..max.
     */
    private void selectItem(Graphics g, MainSprite mainSprite, int min, int max) {

        if (mainSprite.rightPress) {
            mainSprite.rightPress = false;
            if (currentItem < max) {
                currentItem++;
            }
        }
        if (mainSprite.leftPress) {
            mainSprite.leftPress = false;
            if (currentItem > min) {
                currentItem--;
            }
        }

        // Only kinds 2 and 3 reach this point; any kind other than 2 uses the nurse tables.
        if (kind == 2) {
            smithItem(g, mainSprite);
        } else {
            nurseItem(g, mainSprite);
        }
    }

    /**
     * While timeTalking is zero the opening speech plays; after that, the shop box is drawn every
     * frame.
     */
    private void smithAction(Graphics g, MainSprite mainSprite) {
        if (timeTalking == 0) {
            elderAction(g, mainSprite);
        } else {
            messageForm.action(g, (mainSprite.screenWidth - 120) / 2,
                    (mainSprite.screenHeight - mainSprite.differDis - 120) / 2, 128, 128);
            // The icons sit 15 pixels right and 25 down from the box corner; smithItem and
            // nurseItem place their note text below them using menuItem's height.
            menuItem.setPosition((mainSprite.screenWidth - 120) / 2 + 15,
                    (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + 25);
            menuItem.paint(g);

            selectItem(g, mainSprite, 1, 6);
            g.setColor(0xff0000);
            // Kind 2's menu starts at 1, so item n is boxed in column n-1. The box is drawn after
            // selectItem so it shows this frame's choice.
            g.drawRect(menuItem.getX() + (currentItem - 1) * menuItem.getCellWidth(),
                    menuItem.getY(),
                    menuItem.getCellWidth(),
                    menuItem.getCellHeight());
        }
    }

    private void nurseAction(Graphics g, MainSprite mainSprite) {
        if (timeTalking == 0) {
            elderAction(g, mainSprite);
        } else {

            messageForm.action(g, (mainSprite.screenWidth - 120) / 2,
                    (mainSprite.screenHeight - mainSprite.differDis - 120) / 2, 128, 128);
            menuItem.setPosition((mainSprite.screenWidth - 120) / 2 + 15,
                    (mainSprite.screenHeight - mainSprite.differDis - 120) / 2 + 25);
            menuItem.paint(g);

            selectItem(g, mainSprite, 0, 5);
            g.setColor(0xff0000);
            // Kind 3's items map one to one onto icon columns.
            g.drawRect(menuItem.getX() + (currentItem) * menuItem.getCellWidth(),
                    menuItem.getY(),
                    menuItem.getCellWidth(),
                    menuItem.getCellHeight());
        }
    }

    /**
     * Offers two choices: 0 leaves and 1 pays 300 gold to place a Gate. After payment timeTalking
     * is 2, so this returns at once and the offer never shows again.
     */
    private void gateKeeperAction(Graphics g, MainSprite mainSprite) {
        if (timeTalking > 1) {
            return;
        }
        // Up and down are not cleared here, so a held key keeps moving the choice, clamped to
        // 0..1.
        if (mainSprite.downPress) {
            if (currentItem < 1) {
                currentItem++;
            }
        } else if (mainSprite.upPress) {
            if (currentItem > 0) {
                currentItem--;
            }
        }
        if (mainSprite.fightPress) {
            mainSprite.fightPress = false;
            if (currentItem == 0) {
                // Setting softRightPress makes the next action call close the talk, because
                // timeTalking is above 0.
                mainSprite.softRightPress = true;
            } else if (currentItem == 1) {
                // Without 300 gold the press does nothing and the offer stays open.
                if (mainSprite.spriteStatus[2] >= 300) {
                    mainSprite.spriteStatus[2] -= 300;
                    timeTalking = 2;

                    mainSprite.softRightPress = true;
                    try {
                        // The Gate is placed 55 pixels right of the NPC and 27 below its top, and
                        // is added to mainSprite.itemVector.
                        mainSprite.itemVector.addElement(new Gate(mainSprite, dx + 55, (dy + 32) - 5, 1));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        int y = (mainSprite.screenHeight - mainSprite.differDis - 120) / 2;
        messageForm.action(g, (mainSprite.screenWidth - 120) / 2, y, 128, 128);

        CustomFont.drawString(g,
                "Phía trước không có đường đi. Để mở đường cậu phải đóng góp 300G",
                0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                (mainSprite.screenWidth - 120) / 2 + 10, y + 5,
                112, 120);
        CustomFont.drawString(g, "1.Không đóng góp!\n2.Đóng góp!",
                0, 100, -1, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT,
                (mainSprite.screenWidth - 120) / 2 + 20, y + 70,
                120, 128);

        // The pointer image is loaded and wrapped in a new Sprite on every call.
        Image img = null;
        try {
            img = Image.createImage("/Menu/mapPoint.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Sprite mapPointer = new Sprite(img);
        // The pointer follows the options' 16-pixel line step: option 0 at y+75 and option 1 at
        // y+91. Its x stays fixed at 65.
        mapPointer.setPosition(65, y + 75 + currentItem * 16);
        mapPointer.paint(g);

    }
    /**
     * moveRight and speedMove drive the kind 0 patrol; only kind 0 sets speedMove.
     */
    boolean moveRight = true;
    int speedMove;

    /**
     * Moves the sprite speedMove pixels per call between bounds measured from dx. It goes right
     * until its right edge passes dx+64, then left until its left edge is more than 30 left of dx,
     * mirroring at each turn. With dx 100, width 43 and speed 2 it turns at x 122 and again at x
     * 68.
     */
    private void specialNpcAction(Graphics g) {
        if (moveRight) {
            if (sprite.getX() - dx + sprite.getWidth() > 64) {
                moveRight = false;
                sprite.setTransform(Sprite.TRANS_MIRROR);
            } else {
                sprite.move(speedMove, 0);
            }
        } else {
            if (dx - sprite.getX() > 30) {
                moveRight = true;
                sprite.setTransform(Sprite.TRANS_NONE);
            } else {
                sprite.move(-speedMove, 0);
            }
        }
    }

    /**
     * Dispatches by kind; kind 0 never gets here because action patrols it instead.
     */
    private void npcAction(Graphics g, MainSprite mainSprite) {
        if (kind == 1) {//elder
            elderAction(g, mainSprite);
        } else if (kind == 2) {//smith
            smithAction(g, mainSprite);
        } else if (kind == 3) {// nurse
            nurseAction(g, mainSprite);
        } else if (kind == 4 || kind == 5 || kind == 6) {// elder
            elderAction(g, mainSprite);
        } else if (kind == 7) {//gatekeeper
            gateKeeperAction(g, mainSprite);
        }
    }

    /**
     * Called every frame. Every kind but 0 responds while its bounding box touches the player's
     * sprite (pixel-level checking is off) or while its talk is open, so a started talk continues
     * after the player walks away.
     */
    public void action(Graphics g, MainSprite mainSprite) {
        // Advances the animation one frame every frameDelay calls; with frameDelay 5 the frame
        // changes on every fifth call.
        if (timeAction == frameDelay) {
            timeAction = 0;
            this.sprite.nextFrame();
        }
        timeAction++;

        if (kind != 0) {
            if (mainSprite.sprite.collidesWith(this.sprite, false) || talking) {
                if (mainSprite.softRightPress) {
                    mainSprite.softRightPress = false;
                    mainSprite.fightPress = false;

                    // Soft right opens a talk, or closes one whose text is fully shown or which is
                    // in the shop or gate screen; mid-reveal it only clears the keys. The fight
                    // flag is cleared as well, so the same press does not also act inside the
                    // talk.
                    if (!talking
                            || (talking && this.dialogForm.fullText)
                            || (talking && timeTalking > 0)) {
                        talking = !talking;
                        mainSprite.talking = !mainSprite.talking;
                        // The dialog is reset on every open and close so the next talk starts from
                        // its first part.
                        dialogForm.reset();
                    }
                }
                if (!talking) {
                    CustomFont.drawString(g, "Nói",
                            0, 100, -1, CustomFont.STYLE_BOLD, mainSprite.screenWidth - 50, mainSprite.screenHeight - 15);
                } else {
                    CustomFont.drawString(g, "OK",
                            0, 100, -1, CustomFont.STYLE_BOLD, mainSprite.screenWidth / 2, mainSprite.screenHeight - 15);
                    CustomFont.drawString(g, "Bỏ Qua",
                            0, 100, -1, CustomFont.STYLE_BOLD, mainSprite.screenWidth - 50, mainSprite.screenHeight - 15);
                    // Only an open talk reaches npcAction, and it runs after the key labels are
                    // drawn.
                    npcAction(g, mainSprite);
                }
            }
        } else {
            specialNpcAction(g);
        }
    }
}
