/*
 * Scrolls a set of paired parallax background layers and turns the distance scrolled into a metre
 * count shown on screen. init must run first: for each configured layer it builds two side-by-side
 * sprites, attaches them to a scene layer entity and records them in bgList. Each frame, bgMove
 * shifts every pair left by the shared speed times the layer's own factor and adds to totalPx,
 * which getMeters, setMeters, clearMeters and setFinalMeters read or reset. setColor tints all
 * layer sprites through timed modifiers.
 */
package com.zenvetix.en.gm.ridinghero.game;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.config.BackGroundLayerConfig;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.game.entity.BackGroundSprite;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;

public class BackGroundManager {

	/**
	 * One entry per configured layer, filled by init in config order; bgMove and setColor iterate
	 * it.
	 */
	private List<BackGroundSprite> bgList	= new ArrayList<BackGroundSprite>();
	/**
	 * Static, so every instance shares one scroll speed; zero makes bgMove return without moving
	 * sprites or counting distance.
	 */
	public static Float mSpeed 				= Float.valueOf(0f);
	/**
	 * Width in pixels of each layer image; the b sprite starts one width to the right of the a
	 * sprite so the two tile side by side.
	 */
	private static final float IMAGE_PX 	= 1024;
	/**
	 * Raw scrolled distance, increased by mSpeed on each moving frame regardless of the per-layer
	 * factors.
	 */
	private Float totalPx					= Float.valueOf(0f);
	private Float mMeters					= Float.valueOf(0f);
	public Sprite bgSprite					= null;
	private Float finalMeters 				= Float.valueOf(0f);
	
	private GameScene mGameScene;
	
	public BackGroundManager(GameScene scene){
		this.mGameScene = scene;
	}
	
	public void init(String season){
		// Only spring and summer show the plain base backdrop; any other season, including null,
		// shows the autumn one.
		if ("spring".equals(season) || "summer".equals(season)) {
			mGameScene.getEntityManager().getEntity("bg_0").show();
		} else {
			mGameScene.getEntityManager().getEntity("autumn_bg_0").show();
		}
		for(BackGroundLayerConfig layer : mGameScene.getGameConfig().getAllBackGroundLayers()){
			String lName = layer.getTag();
			// The y offset comes from the current map via getBackGroundY, not from the season
			// argument.
			Integer y = getBackGroundY(lName);
			BackGroundSprite bgs = new BackGroundSprite();
			// Texture keys are season, underscore and tag for the left image, and the same key
			// with a trailing b for the right image.
			bgs.setBg_a(new Sprite(0, Float.valueOf(y), 
					RidingHeroActivity.getResourceManager()
					.getTextureRegion(mGameScene, season + "_" + lName), 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));

			bgs.setBg_b(new Sprite(IMAGE_PX, Float.valueOf(y), 
					RidingHeroActivity.getResourceManager()
					.getTextureRegion(mGameScene, season + "_" + lName + "b"), 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
			bgs.setSpeed(layer.getSpeed());
			mGameScene.getEntityManager().getEntity(getBackGroundLayer(layer.getTag())).getEntity().attachChild(bgs.getBg_a());
			mGameScene.getEntityManager().getEntity(getBackGroundLayer(layer.getTag())).getEntity().attachChild(bgs.getBg_b());
			
			bgList.add(bgs);
		}
	}
	
	/**
	 * Unknown names, and fg_1 on a map outside the four seasons, fall through to y 0. The map must
	 * be non-null when name is fg_1, since only that branch calls equals on it.
	 */
	public Integer getBackGroundY(String name){
		Integer y = 0;

		String map = RidingHeroActivity.getMap();
		if("bg_0".equals(name) || "bg_1".equals(name)){
			y = 0;
		}else if("bg_2".equals(name)){
			y = 160;
		}else if("fg_1".equals(name)){
			if(map.equals("spring")){
				y = 144;
			}else if(map.equals("summer")){
				y = 8;
			}else if(map.equals("autumn")){
				y = 10;
			}else if(map.equals("winter")){
				y = 0;
			}
		}else if("fg_2".equals(name)){
			y = 382;
		}
		return y;		
	}
	
	/**
	 * Names not listed here are placed on Layer0, the same as bg_0.
	 */
	public String getBackGroundLayer(String name){
		if("bg_0".equals(name)){
			return "Layer0";
		}else if("bg_1".equals(name)){
			return "Layer1";
		}else if("bg_2".equals(name)){
			return "Layer2";
		}else if("fg_1".equals(name)){
			return "Layer3";
		}else if("fg_2".equals(name)){
			return "Layer8";
		}
		
		return "Layer0";
	}
	
	public void bgMove(){
		if(mSpeed.floatValue() == 0f) return;
		
		totalPx += mSpeed;
		
		for(BackGroundSprite bgs: bgList){
			float tempAX = bgs.getBg_a().getX() - mSpeed*bgs.getSpeed();
			float tempBX = bgs.getBg_b().getX() - mSpeed*bgs.getSpeed();
			// A sprite that has scrolled fully off the left edge is moved behind the other one
			if(tempAX <= -IMAGE_PX){
				// Adding two widths puts the sprite one width past its partner, and the extra 5 px
				// pull it back into a small overlap. Example: with speed 10, layer factor 0.5 and
				// a at -1020, the step gives -1025, so a becomes -1020 + 2048 - 5 - 5 = 1018.
				// Because of the else, only one sprite of a pair can wrap per frame.
				tempAX = bgs.getBg_a().getX() + IMAGE_PX + IMAGE_PX - mSpeed*bgs.getSpeed() - 5;
			}else if(tempBX <= -IMAGE_PX){
				tempBX = bgs.getBg_b().getX() + IMAGE_PX + IMAGE_PX - mSpeed*bgs.getSpeed() - 5;
			}
			bgs.getBg_a().setPosition(tempAX, bgs.getBg_a().getY());
			bgs.getBg_b().setPosition(tempBX, bgs.getBg_b().getY());
		}
	}
	
	
	public void setSpeed(float speed){
		mSpeed = speed;
	}
	
	
	/**
	 * Converts 0 to 255 channel values to 0 to 1 factors, so 128 becomes about 0.502, then
	 * delegates to the float overload.
	 */
	public void setColor(int pRed, int pGreen, int pBlue, IEntityModifier.IEntityModifierListener listener) {
		final float redFactor = pRed / 255f;
		final float greenFactor = pGreen / 255f;
		final float blueFactor = pBlue / 255f;

		this.setColor(redFactor, greenFactor, blueFactor, listener);
	}

	
	/**
	 * Each sprite gets a one-second ColorModifier fading every channel from 1 to the target. The
	 * listener is attached only to the first layer's two sprites, so it is notified for those two
	 * rather than for every layer.
	 */
	public void setColor(float pRed, float pGreen, float pBlue, IEntityModifier.IEntityModifierListener listener) {
		boolean isFirst = true;
		for(BackGroundSprite bg : bgList){
			if(isFirst){
				bg.getBg_a().registerEntityModifier(new ColorModifier(1, 1, pRed, 1, pGreen, 1, pBlue, listener));
				bg.getBg_b().registerEntityModifier(new ColorModifier(1, 1, pRed, 1, pGreen, 1, pBlue, listener));
			}else{
				bg.getBg_a().registerEntityModifier(new ColorModifier(1, 1, pRed, 1, pGreen, 1, pBlue));
				bg.getBg_b().registerEntityModifier(new ColorModifier(1, 1, pRed, 1, pGreen, 1, pBlue));
			}
			isFirst = false;
		}
		
	}
	
	
	/**
	 * 0xFE gives factors of 254/255, about 0.996, which fades the layers back to nearly full
	 * colour.
	 */
	public void resetColor(){
		setColor(0xFE, 0xFE, 0xFE, null);
	}
	
	
	/**
	 * Metres are totalPx divided by GameDefs.BASIC_PX; the result is also cached in mMeters.
	 */
	public Float getMeters(){
		mMeters = Float.valueOf(totalPx/GameDefs.BASIC_PX);
		return mMeters;
	}
	
	
	/**
	 * Shows the scene's getMeters value, truncated to whole metres with an M suffix, rather than
	 * reading this class's count directly.
	 */
	public void setMeters(){
		((Text)this.mGameScene.getEntityManager().getEntity("text_distance")).setText(String.valueOf(mGameScene.getMeters().longValue()) + " M");
	}
	
	/**
	 * Resets the distance to zero and colours the distance text red.
	 */
	public void clearMeters(){
		totalPx = 0f;
		this.mGameScene.getEntityManager().getEntity("text_distance").getEntity().setColor(1f, 0f, 0f);
		((Text)this.mGameScene.getEntityManager().getEntity("text_distance")).setText("0 M");
	}
	
	
	public Float getFinalMeters() {
		return finalMeters;
	}

	
	/**
	 * Takes a snapshot of the current metre value; later scrolling does not change finalMeters
	 * until this is called again.
	 */
	public void setFinalMeters() {
		this.finalMeters = getMeters();
	}
}
