/*
 * Drives an enemy that does not walk, in two kinds: one lobs a mushroom bomb that arcs and
 * explodes, the other fires a straight arrow. Each tick, action first advances the live
 * projectiles and drops finished ones. It then handles respawn and damage states, turns the enemy
 * toward the player, applies gravity and contact damage, and finally runs the attack cycle. That
 * cycle plays the attack animation when the player is within 120 pixels horizontally, spawns a
 * Skill on its last frame, then waits out a cooldown. Each Skill reads the enemy's direction,
 * sprite and layer manager through the inner-class link.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

class WeaponEnemy extends Enemy
{   
    /**
     * Live projectiles; action removes each one once its sprite has been hidden.
     */
    Vector skillEnemyVector = new Vector();
    
    /**
     * Cooldown counter: 0 means ready; otherwise action counts it up each tick and clears it once
     * it passes 30.
     */
    int timeDelaySkill;
    /**
     * Used as a flag: 1 while the attack animation plays, 0 otherwise.
     */
    private int timeAttack;
    LayerManager layerManager;
    
    class Skill
    {    
        boolean goUp = true;
        /**
         * Ticks since launch; drives the mushroom's vertical arc.
         */
        int skillAction;
        /**
         * Horizontal step sign, +1 or -1, fixed at launch.
         */
        int skillDirect;
        int timeUp = 8;
        int timeDown;
        private int bombDestroy;
        int timeDestroy;
        Sprite skillSprite;
        
        public Skill() throws IOException
        {
            // spawn the projectile in front of the enemy, facing its current direction
            if( subKindEnemy == 1 )
            {
                skillSprite = new Sprite( gameDesign.getMushroom(), 11, 10 );
                layerManager.insert( skillSprite, 0 );
                skillSprite.setTransform(direct-1);
                skillSprite.setPosition( sprite.getX() + (2-direct)*10 + 5 , sprite.getY() + 12 );
            }
            else
            if( subKindEnemy == 2 )
            {        
                skillSprite = new Sprite( gameDesign.getArrow(), 20, 5 );
                layerManager.insert( skillSprite, 0 );
                skillSprite.setTransform(direct-1);
                skillSprite.setPosition( sprite.getX() + (2-direct)*10 , sprite.getY() + 15 );   
            }        
            // direct 1 gives +1 (unmirrored, toward larger x) and direct 3 gives -1, matching the
            // TRANS_NONE and TRANS_MIRROR transforms set from direct-1.
            skillDirect = 2 - direct;
        }
        
        private void mushroomAction( MainSprite mainSprite )
        {
            // bombDestroy is 0 in flight, 1 on the first explosion frame (the image swaps only
            // then) and 2 afterwards. It hides and leaves the layers at the last frame, and the
            // enemy's action loop then drops it.
            if( bombDestroy > 0 ) 
            {
                if( bombDestroy == 1 )
                {
                    try {
                        skillSprite.setImage(gameDesign.getBombEffect(), 20, 30 );
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    skillSprite.setFrameSequence(gameDesign.BombEFFECTseq001 );
                }
                if( skillSprite.getFrame() == skillSprite.getFrameSequenceLength() - 1 )
                {
                    skillSprite.setVisible( false );
                    layerManager.remove(skillSprite);
                }
                skillSprite.nextFrame();
                bombDestroy = 2;
                return;
            }
            
            skillAction += 1;
            // Moves 6 pixels sideways and (skillAction-5)*4 vertically: up 16, 12, 8 and 4 on
            // ticks 1 to 4, level on tick 5, then falling 4 pixels more each tick, which traces
            // the arc.
            skillSprite.move( skillDirect*6, (skillAction - 5)*4 );
            if( hitWall( skillSprite.getRefPixelX(), skillSprite.getY() + skillSprite.getHeight() ) )
            {                    
                // difference is the bottom edge's offset into its 32-pixel row. Landing needs it
                // to be within half this tick's drop: on tick 9 the drop is 16, so an offset of 1
                // to 8 lands. While rising, the limit is not positive, so the bomb cannot land.
                int difference = ( skillSprite.getY() + skillSprite.getHeight() - (skillSprite.getY() + skillSprite.getHeight() )/32*32 );
                if( difference > 0 && difference  <= (skillAction-5)*2 )
                {
                    bombDestroy += 1;
                    return;
                }
            }
            // A pixel-level hit starts the explosion and deals damage; later ticks take the early
            // return above, so the bomb damages at most once.
            if( skillSprite.collidesWith( mainSprite.sprite, true )) 
            {
                bombDestroy += 1;
                attackMS( mainSprite );
            }
        }
        
        private void arrowAction( MainSprite mainSprite )
        {
            skillSprite.move( skillDirect*10, 0 );
            if( skillSprite.collidesWith( mainSprite.sprite , true) )
            attackMS( mainSprite );
            // Range is measured from the enemy's current x, 120 pixels either way. Hiding the
            // sprite is what lets action drop this Skill.
            if( skillSprite.getX() > sprite.getX() + 120 || skillSprite.getX() < sprite.getX() - 120 )
            {
                skillSprite.setVisible(false);
                layerManager.remove(skillSprite);
            }
        }
        
        public void action( MainSprite mainSprite ) throws IOException
        {
           if( subKindEnemy == 1 )
           mushroomAction( mainSprite );
           else
           if( subKindEnemy == 2 )
           arrowAction( mainSprite );
        }
    }
    
    /**
     * dx and dy give the spawn point, with dy as the feet line because the sprite is raised by its
     * own height. Map, layers and the skill list are shared references taken from mainSprite, so
     * mainSprite must be set up first.
     */
    public WeaponEnemy( MainSprite mainSprite, int dx, int dy, int kind  ) throws IOException
    {
        kindOfEnemy = 5;
        subKindEnemy = kind;
        gameDesign      = mainSprite.gameDesign;
        layerManager    = mainSprite.layerManager;
        tiledLayer      = mainSprite.tiledLayer;
        mapMatrix       = mainSprite.mapMatrix;
        cellWidth        = mainSprite.cellWidth;
        cellHeight       = mainSprite.cellHeight;
        skillVector     = mainSprite.skillVector;
                
        if( subKindEnemy == 1 )
        {
            state1 = gameDesign.WeaponMUSHseq001;      //dung yen
            state2 = gameDesign.WeaponMUSHseq002;
            state3 = gameDesign.WeaponMUSHseq003;
            sprite = new Sprite( gameDesign.getWeaponMush(), 22, 20 );
            maxHitPoint = 2000;
            strength    = 80;
            defense     = 160;
            maxTimeReborn = 100;
        }
        else
        if( subKindEnemy == 2 )
        {
            state1 = gameDesign.WeaponBONEseq001;      //dung yen
            state2 = gameDesign.WeaponBONEseq002;
            state3 = gameDesign.WeaponBONEseq003;
            sprite = new Sprite( gameDesign.getWeaponBone(), 33, 33 );
            maxHitPoint = 4000;
            strength   = 200;
            defense    = 200;
            maxTimeReborn = 100;
        }
        sprite.setPosition( dx, dy - sprite.getHeight() );
        hitPoint = maxHitPoint;
        sprite.setFrameSequence( state1 );
        sprite.setTransform(Sprite.TRANS_MIRROR);
        layerManager.insert( sprite, 1 );
        // Starts facing smaller x, consistent with the mirror transform set above.
        direct = 3;
        foward = false;
        sprite.defineReferencePixel( sprite.getWidth()/2, sprite.getHeight()/2 );
        // Body contact in collides uses this rectangle rather than pixels.
        sprite.defineCollisionRectangle( 5, 5, 15, 15 );
        this.dy = sprite.getY();
        this.dx = sprite.getX();
    }
    
    private void moving( MainSprite mainSprite )
    {
        // No turning or floor check while attacking, hurt or waiting.
        if( attackStatus == true ) return;
        if( timeTakeDamage > 0 ) return;
        if( timeWait > 0 ) return;
        // A player x from sprite x up to sprite x+10 matches neither branch, so the current facing
        // is kept in that band.
        if( mainSprite.sprite.getX() < sprite.getX() )
        {
            if( direct != 3 )   
            {
                direct = 3;
                sprite.setTransform(direct-1);
            }
        }else
        if( mainSprite.sprite.getX() > sprite.getX() + 10 )
        {
            if( direct != 1 )
            {
                direct = 1;
                sprite.setTransform(direct-1);
            }               
        }

        gravity();

        if( stillJump == 0 )
        {
            if( hitWall( sprite.getRefPixelX(), sprite.getY() + sprite.getHeight() ) )
            {                    
                // Same landing test, with cellHeight as the row size and a fixed 16-pixel margin.
                int difference = ( sprite.getY() + sprite.getHeight() - (sprite.getY() + sprite.getHeight() )/cellHeight*cellHeight );
                // For example, with a cellHeight of 32 a bottom at 101 gives 101-96 = 5, within
                // the margin, so the enemy lands.
                if( difference > 0 && difference <= 16 )
                {
                    stopFalling();
                    return;
                }
            }
            // No floor within the margin, so the enemy stays falling.
            onGround = false;
            isFalling = true;
        }
    }
    
    private void collides( MainSprite mainSprite )
    {
        collidesSlash( mainSprite );
        collidesSkill( mainSprite );
        // false tests collision rectangles, unlike the pixel-level checks the projectiles use.
        if( sprite.collidesWith( mainSprite.sprite, false ) )
        attackMS( mainSprite );
    }
    
    public void action( MainSprite mainSprite )
    {
        // Projectiles are updated before any early return, so they keep flying while the enemy is
        // dead or hurt.
        for( int i = 0; i < skillEnemyVector.size(); i++ )
        {
            Skill skill = (Skill)skillEnemyVector.elementAt(i);
            try {
                skill.action(mainSprite);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if( skill.skillSprite.isVisible() == false )
            {
                skillEnemyVector.removeElementAt(i);
                // Steps back so the element shifted into slot i is not skipped.
                i--;
            }
        }
        
        if( timeReborn > 0 )
        {
            // Experience is granted only on the tick where timeReborn equals 1. Cooldown and
            // attack state are reset so the enemy comes back idle and ready.
            if( timeReborn == 1 )
            giveExp( mainSprite );  
            reborn();
            timeDelaySkill = 0;
            timeAttack = 0;
            return;
        }

        if( timeTakeDamage > 0 )
        {
            takeDamage( mainSprite, 3, 50 );
            return;                    
        }
        
        moving( mainSprite );
        collides( mainSprite );
        
        // Cooldown trace: set to 1 on the spawn tick, it climbs from 2 to 31 over the next 30
        // ticks, each returning early, and is reset to 0 at 31.
        if( timeDelaySkill > 0 )
        {
            timeDelaySkill += 1;
            if( timeDelaySkill > 30 ) timeDelaySkill = 0;
            return;
        }
        
        // Only the horizontal gap is checked; the vertical gap is ignored.
        if( Math.abs( sprite.getX() - mainSprite.sprite.getX() ) <= 120 )
        {
            if( timeAttack == 0 )
            {
                sprite.setFrameSequence( state2 );
                timeAttack += 1;
            }
        }
        if( timeAttack > 0 )
        {
            // The shot leaves on the last attack frame; the idle sequence is then restored and the
            // cooldown starts.
            if( sprite.getFrame() == sprite.getFrameSequenceLength() - 1 )
            {
                sprite.setFrameSequence(state1);
                timeAttack = 0;
                timeDelaySkill += 1;
                try {
                    skillEnemyVector.addElement( new Skill() );
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            sprite.nextFrame();
        }
    }
}
