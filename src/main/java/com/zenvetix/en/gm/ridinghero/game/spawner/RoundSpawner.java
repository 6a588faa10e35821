/*
 * Turns a map's configuration into a list of spawn events, each keyed by travelled meters, then
 * plays that list back frame by frame. start() builds the list through initGameObject(). For
 * looping maps this adds randomly chosen objects, placed by insertRandomObject(), with gaps that
 * shrink as the list grows. start() also sets the finish point and the first weather window.
 * update() checks the scene's meters against the list, the weather window and the disable and
 * finish points, and sends each due object through makeEnemy(). delay() shifts the unspawned part
 * and the end points forward, so it needs start() first.
 */
package com.zenvetix.en.gm.ridinghero.game.spawner;

import com.zenvetix.ads.lib.util.AdvancedPercentageRandom;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.config.GameConfig;
import com.zenvetix.en.gm.ridinghero.data.config.GameObject;
import com.zenvetix.en.gm.ridinghero.data.config.MapConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.DistanceConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.ObjectConfig;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.def.GameUtil;
import com.zenvetix.en.gm.ridinghero.game.BackGroundManager;
import com.zenvetix.en.gm.ridinghero.game.entity.GameObjectComparator;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class RoundSpawner extends BaseSpawner{

	private MapConfig mapConfig;
	private GameObject mapObjectCofig;
	private GameScene gScene;

	private List<GameObjectConfig> list;
	/**
	 * Index of the first list entry not yet spawned; update() advances it, and delay() moves only
	 * entries from here on.
	 */
	private int next=0;
	private GameConfig gconfig;

	/**
	 * start() replaces this with the last object's distance plus 30, or with 100000 when the list
	 * is empty; passing it triggers onEndSpawn.
	 */
	private Float finishMeters = 1000f;
	/**
	 * start() resets this only for a non-empty list; passing it hides the controller.
	 */
	private Float disableMeters = 980f;
	private Integer size;
	private boolean isDisable = false;
	private boolean isBegin = false;
	private BackGroundManager backGroundManager;
	private Comparator<GameObjectConfig> comparator;
	/**
	 * Counter written into each object's seqNum, so delay() can tell which objects form one group.
	 */
	private Integer objectGroup =0;
	private Integer minGap=0;
	private Integer maxGap=1;
	private Integer reduceTimes =1;
	/**
	 * Lowest value minGap may shrink to; the three weather maps set it to 0.
	 */
	private Integer minReduceGap=1;
	private AdvancedPercentageRandom advRandom;
	
	private String mMap;

	/**
	 * gap and time are "low-high" ranges in meters for getRandomNum; they stay null except on the
	 * three weather maps.
	 */
	private String gap;
	private String time;
	
	private Integer startDistance;
	private Integer endDistance ;
	

	public RoundSpawner(SpawnerListener pSpawnerListener,String map,GameScene scene) {
		super(pSpawnerListener);
		mMap = map;
		gScene = scene;
		backGroundManager = gScene.getBackGroundManager();
		mapObjectCofig = DataManager.getConfigManager().getMapObjectConfig();
		mapConfig = DataManager.getConfigManager().getMapConfig(mMap);
		minGap = mapConfig.getMinGap().intValue();
		maxGap = mapConfig.getMaxGap().intValue();
		reduceTimes = mapConfig.getReduceTimes();
		comparator = new GameObjectComparator();
		gconfig = DataManager.getConfigManager().getGameConfig();
		if(mMap.equals("summer")){
			gap = gconfig.getWeatherConfig().getRainGap();
			time = gconfig.getWeatherConfig().getRainTime();   
			minReduceGap = 0;
		}else if(mMap.equals("autumn")){
			gap = gconfig.getWeatherConfig().getSandGap();
			time = gconfig.getWeatherConfig().getSandTime();
			minReduceGap = 0;
		}else if(mMap.equals("winter")){
			gap = gconfig.getWeatherConfig().getSnowGap();
			time = gconfig.getWeatherConfig().getSnowTime();   
			minReduceGap = 0;
		}
		
	}

	public Float getFinishMeters(){
		return finishMeters;
	}

	@Override
	public void start() {
		list = initGameObject();
		size = list.size();
		objectGroup = 0;
		if(size!=0){
			finishMeters = list.get(list.size()-1).getMdistance()+30f;
			disableMeters = finishMeters - 15f;
		}else{
			finishMeters = 100000f;	
		}
		if(!mMap.equals("spring")){
			startDistance = getRandomNum(gap);
			endDistance = startDistance+getRandomNum(time);
		}
		
	}

	/**
	 * Splits at the dash and draws between the two bounds, so "100-200" gives bounds 100 and 200;
	 * both parts must parse as integers.
	 */
	public Integer getRandomNum(String range){
		String[] bounds = range.split("-");
		return GameUtil.getRandomInteger(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]));
	}
	

	/**
	 * Pushes unspawned objects back by meters but leaves the rest of the last spawned object's
	 * group where it is, so that group stays together. Needs at least one spawned object
	 * (next >= 1). The finish and disable points move by the same amount.
	 */
	public void delay(Integer meters){
		GameObjectConfig lastSpawned = list.get(next-1);
		boolean inLastGroup = true;
		for(int i=next;i<size;i++){
			GameObjectConfig goc = list.get(i);
			if(inLastGroup){
				if(goc.getSeqNum()==lastSpawned.getSeqNum()){
					continue;
				}else{
					inLastGroup = false;
				}
				
			}
			goc.setMdistance(goc.getMdistance()+meters);
		} 
		finishMeters = finishMeters + meters;
		disableMeters = finishMeters - 15f;
	}


	@Override
	public void update(float secondsElapsed){   
		backGroundManager.setMeters();
		// At most one object spawns per call; others already due spawn on later frames. Assumes
		// distances ascend, since next moves past any entry the loop skips.
		for(int i=next;i<size;i++){
			GameObjectConfig goc = list.get(i);
			if(goc.getMdistance()<=gScene.getMeters()){
				makeEnemy(goc);
				next=i+1;
				break;
			}
		}	
		if(!mMap.equals("spring")){
			if(!isBegin){
				// Weather starts on the first frame at or past startDistance, and the map name
				// picks its kind.
				if(gScene.getMeters()>=startDistance){
					if(mMap.equals("summer")){
						gScene.getRaining().letRain();
					}else if(mMap.equals("autumn")){
						gScene.getSanding().letSand(); 
					}else if(mMap.equals("winter")){
						gScene.getSnowing().letSnow();
					}
					isBegin = true;
				}
			}else{
				if(gScene.getMeters()>=endDistance){
					if(mMap.equals("summer")){
						gScene.getRaining().stopRain();
					}else if(mMap.equals("winter")){
						gScene.getSnowing().stopSnow();
					}
					// The next window opens a random gap after this one closes: with gap "100-200"
					// and time "50-80", a window ending at 210 might be followed by one from 330
					// to 390.
					startDistance = endDistance+getRandomNum(gap);
					endDistance = startDistance+getRandomNum(time);
					isBegin = false;
				}
			
			}   
		}
			

		// isDisable makes the controller hide only once.
		if(!isDisable&&gScene.getMeters()>disableMeters){
			gScene.getGameWorld().hideController();
			isDisable = true;
		}
		// onEndSpawn is sent on every frame past finishMeters for as long as getIsFinished()
		// reports false.
		if(!getIsFinished()) {
			if(gScene.getMeters()>finishMeters){
				mSpawnerListener.onEndSpawn();
			}
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void stop() {
		clear();
	}

	/**
	 * Maps the kind string to a spawn call, with every kind starting at the configured barrier x.
	 * Gold, Heart and Wine parse y from mup and fall back to the gold height when mup is null or
	 * empty. An unknown kind spawns nothing.
	 */
	public void makeEnemy(GameObjectConfig goc){ 
		Float x = gconfig.getBarrierInitialX();
		Float y = 0f;
		
		if("Infantry".equals(goc.getMid())){
			y = GameDefs.Infantry_Y;
			makeInfantry(x,y);
		}else if("Assassin".equals(goc.getMid())){
			y = GameDefs.Assassin_Y;
			makeAssassin(x,y);
		}else if("Tengjia".equals(goc.getMid())){
			y = GameDefs.Tengjia_Y;
			makeTengjia(x,y);
		}else if("SeniorInfantry".equals(goc.getMid())){
			y = GameDefs.SeniorInfantry_Y;
			makeSeniorInfantry(x, y,goc);
		}else if("SeniorAssassin".equals(goc.getMid())){
			y = GameDefs.SeniorAssassin_Y;
			makeSeniorAssassin(x, y,goc);
		}else if("SeniorTengjia".equals(goc.getMid())){
			y = GameDefs.SeniorTengjia_Y;
			makeSeniorTengjia(x, y,goc);
		}else if("Gold".equals(goc.getMid())){
			if(goc.getMup()!=null&&!("".equals(goc.getMup()))){
				y = Float.valueOf(goc.getMup());
			}else{
				y = gconfig.getGoldY();
			}   
			makeGold(x,y);
		}else if("Heart".equals(goc.getMid())){ 
			if(goc.getMup()!=null&&!("".equals(goc.getMup()))){
				y = Float.valueOf(goc.getMup());
			}else{
				y = gconfig.getGoldY();
			}
			makeHeart(x,y);
		}     
		else if("Barrier".equals(goc.getMid())){
			y = gconfig.getBarrierY();
			makeBarrier(0);
		}else if("Stone".equals(goc.getMid())){
			y = gconfig.getStoneY();
			makeBarrier(1);
		}else if("Hole".equals(goc.getMid())){
			y = gconfig.getHoleY();
			makeBarrier(2);
		}  
		else if("Wine".equals(goc.getMid())){
			if(goc.getMup()!=null&&!("".equals(goc.getMup()))){
				y = Float.valueOf(goc.getMup());
			}else{
				y = gconfig.getGoldY();
			}
			makeWine(x,y);
		}     
		else if("Eagle".equals(goc.getMid())){
			y = GameDefs.Eagle_Y;
			makeEagle(x,y);
		}   
		else if("Bucket".equals(goc.getMid())){
			makeBucket(x,y);
		}
	}




	/**
	 * Reads the map string as ;-separated "distanceId,objectId" entries. Each distance value is
	 * added to a running total, which becomes the group's start, and each object's offset is added
	 * to that start; the object's gap then extends the total. Example: distances 50 and 30 with a
	 * first gap of 20 put the groups at 50 and 100.
	 */
	public List<GameObjectConfig> initGameObject(){

		Float groupStart = 0f;
		Float total = 0f ;
		List<GameObjectConfig> list = new ArrayList<GameObjectConfig>();
		List<ObjectConfig> randomList = new ArrayList<ObjectConfig>();
		String[] entries = mapConfig.getMap().split(";"); 
		int i;
		for(i=0;i<entries.length;i++){
			String[] ids = entries[i].split(",");
			// An entry with an empty first id is skipped; any other entry needs a second id after
			// its comma.
			if(!(ids[0].equals(""))){
				DistanceConfig dc = mapObjectCofig.getDistanceConfigById(ids[0].trim());
				if(dc!=null){
					total = total +dc.getValue();
					groupStart = total;
				}
				ObjectConfig oc = mapObjectCofig.getGameObjectById(ids[1].trim());
				if(oc!=null){
					total = total + oc.getGap();
					List<GameObjectConfig> glist = oc.getAllGameObject();
					// update() relies on ascending distances, so each group is put in comparator
					// order before it is copied.
					Collections.sort(glist,comparator);
					objectGroup++;
					for(GameObjectConfig go:glist){
						GameObjectConfig goc = new GameObjectConfig();

						goc.setMid(go.getMid());
						goc.setMdistance(groupStart+go.getMdistance());
						goc.setMup(go.getMup());
						goc.setFightType(go.getFightType());
						goc.setType(go.getType());

						goc.setSeqNum(objectGroup);

						list.add(goc);
					}
				}
			}
		}
		if(mapConfig.getIsLoop().equals("true")){
			Integer times = mapConfig.getLoopTimes();
			List<ObjectConfig> oclist = mapObjectCofig.getRandomObject(mapConfig.getRandomObject());
			if(oclist.size()!=0){
				advRandom = new AdvancedPercentageRandom();  
				// Each candidate gets the same integer weight 100/size, for example 33 each when
				// there are three.
				for(short id =0;id<oclist.size();id++){
					advRandom.addPercent(id, 100/oclist.size());
				}
				for(;times>0;times--){

					ObjectConfig oc ;
					if(oclist.size()>1){
						oc = oclist.get(advRandom.getRandomId());
					}else{
						oc = oclist.get(0);
					}
					randomList.add(oc);
				}

				// Changes randomList in place, adding the extra objects before any gaps are
				// assigned.
				insertRandomObject(randomList);
				advRandom = new AdvancedPercentageRandom();
				for(short j=minGap.shortValue();j<=maxGap.shortValue();j++){
					advRandom.addPercent(j,1);
				}
				for(i=0;i<randomList.size();i++){

					ObjectConfig oc = randomList.get(i);
					// every reduceTimes objects the gap range shrinks by one
					if(i!=0&&i%reduceTimes==0){
						// Narrowing stops once minGap equals minReduceGap. With minGap 5, maxGap 8
						// and reduceTimes 3, objects 0 to 2 draw from 5-8 and objects 3 to 5 from
						// 4-7. reduceTimes must be non-zero. The fields keep the narrowed values
						// after this call.
						if(minGap!=minReduceGap){
							minGap--;
							maxGap--;
						}
						advRandom = new AdvancedPercentageRandom();
						for(short j=minGap.shortValue();j<=maxGap.shortValue();j++){
							advRandom.addPercent(j,1);
						}

					}
					int randomGap = advRandom.getRandomId();
					total = total + randomGap;
					groupStart = total;
					if(oc!=null){
						total = total + oc.getGap();
						List<GameObjectConfig> glist = oc.getAllGameObject();
						Collections.sort(glist,comparator);
						objectGroup++;
						for(GameObjectConfig go:glist){
							GameObjectConfig goc = new GameObjectConfig();

							goc.setMid(go.getMid());
							goc.setMdistance(groupStart+go.getMdistance());
							goc.setMup(go.getMup());
							goc.setFightType(go.getFightType());
							goc.setType(go.getType());

							goc.setSeqNum(objectGroup);

							list.add(goc);
						}
					}
				}
				return list;
			}else{
				return list;
			}

		}else{
			return list;
		}	

	} 


	/**
	 * Applies ;-separated "n:key" rules, each inserting one random object from the key's pool
	 * after every n objects. The index (i+1)*n+i counts earlier inserts, so with 7 objects and n 3
	 * the inserts land after the 3rd and 6th originals. Each rule sees the list as the previous
	 * rule left it.
	 */
	public List<ObjectConfig> insertRandomObject(List<ObjectConfig> sortList){
		String[] rules = mapConfig.getInsertObject().split(";");
		for(String rule:rules){
			String[] parts = rule.split(":");
			int n = Integer.valueOf(parts[0].trim());
			if(sortList.size()>=n){
				int times = sortList.size()/n;
				Random random = new Random();

				List<ObjectConfig> oclist = mapObjectCofig.getRandomObject(parts[1]);
				for(int i=0;i<times;i++){
					ObjectConfig oc;
					if(oclist.size()==1){
						oc = oclist.get(0);
					}else{
						oc = oclist.get(random.nextInt(oclist.size()));
					}

					sortList.add((i+1)*n+i,oc);
				}
			}
		}

		return sortList;
	}

}
