/*
 * Shows the online high-score table for one of four season maps, ten rows per page, or an offline
 * panel with only the player's local total when no network is active. onStart registers the scene
 * for network-change callbacks and calls initPageData. initPageData reads the selected map, gets
 * the player's rank from NetScoreRule.GetMyRank, stores the rank, page and row fields, and then
 * calls updateUIandData, which fills the rows from NetScoreRule.getHighScore. Page and season
 * events in onEvent rerun these methods, and volidateNetWork reruns initPageData when connectivity
 * changes.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ridinghero.IActivityListener;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.net.NetScoreRule;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.game.entity.INetWork;

public class HistoryScene extends SceneBase implements INetWork {
	
	/**
	 * Paging state shared by initPageData and updateUIandData: mPageMax is the page count and
	 * mCurrentPage the page shown, both 1-based.
	 */
	private Integer mPageMax = 1;
	private Integer mCurrentPage = 1;
	/**
	 * mMyIndex is the player's row (1 to 10) within mMyPage; a row is highlighted only when
	 * mCurrentPage equals mMyPage and the row number equals mMyIndex.
	 */
	private Integer mMyIndex = 1;
	private Integer mMyPage = 1;
	private Integer mMyRank = 0;
	/**
	 * Season key of the board shown; initPageData refreshes it from RidingHeroActivity.getMap(),
	 * and both NetScoreRule calls receive it.
	 */
	private String map	= "spring";
	/**
	 * Local total for the current map, shown in text_mine both online and offline.
	 */
	private Integer mMyScore = 0;

	public HistoryScene() {
	}

	@Override
	public void onStart() {
		RidingHeroActivity.showAd((short)4);//在场景加载时显示广告
		((IActivityListener) WSWAndEngineActivity.getInstance()).registerINetWorkListener(this);//注册网络监听器
		initPageData(); // 初始化高分榜数据
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	@Override
	public void onEvent(String event) {
		if (event.equals(GameEvents.MENU)) { // 进入主菜单
			transitScene(MainMenu.class);
		} else if (event.equals(GameEvents.NEXT)) { // 点击下一页
			// Nothing here checks the range; updateUIandData disables prev on page 1 and next on
			// the last page.
			mCurrentPage++;
			// Only the rows are reloaded; the rank fields stay, so the highlight reappears on
			// returning to mMyPage.
			updateUIandData();
		} else if (event.equals(GameEvents.PREV)) { // 点击上一页
			mCurrentPage--;
			updateUIandData();
		} else if (event.equals(GameEvents.SPRING_SOCRE)) { // 春
			// 设置春对应的的按钮选择状态
			((PushButton) mEntityManager.getEntity("button_score_spring"))
					.setPushed(true);
			// initPageData reads the map back from the activity, so setMap must run before it.
			RidingHeroActivity.setMap("spring");
			initPageData(); // 初始化对应的数据
		} else if (event.equals(GameEvents.SUMMER_SOCRE)) { // 夏
			// 设置夏对应的的按钮选择状态
			((PushButton) mEntityManager.getEntity("button_score_summer"))
					.setPushed(true);
			RidingHeroActivity.setMap("summer");
			initPageData(); // 初始化对应的数据
		} else if (event.equals(GameEvents.AUTUMN_SOCRE)) { // 秋
			// 设置秋对应的的按钮选择状态
			((PushButton) mEntityManager.getEntity("button_score_autumn"))
					.setPushed(true);
			RidingHeroActivity.setMap("autumn");
			initPageData(); // 初始化对应的数据
		} else if (event.equals(GameEvents.WINTER_SOCRE)) { // 冬
			// 设置冬对应的的按钮选择状态
			((PushButton) mEntityManager.getEntity("button_score_winter"))
					.setPushed(true);
			RidingHeroActivity.setMap("winter");
			initPageData(); // 初始化对应的数据
		}
		// A separate if rather than else-if; the button_set control that opens wireless settings
		// is visible only in the offline panel.
		if (event.equals("OnSetNet")) { // 进入无线网络设置画面
			WSWAndEngineActivity
					.getInstance()
					.startActivity(
							new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
	
	/**
	 * True only when an active network exists, is connected and is available.
	 */
	private boolean validateConnectInternetState(){
		ConnectivityManager connManager = (ConnectivityManager) WSWAndEngineActivity
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = connManager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no active network; the null check comes
		// first so isConnected is never called on null.
		return net != null && net.isConnected() && net.isAvailable();
	}

	@Override
	public boolean onPressBack() {
		// Back goes through the MENU event, so it leaves the scene exactly as the menu button
		// does.
		onEvent(GameEvents.MENU);//返回键回到主菜单
		return true;
	}

	public void initPageData() { // 初始化页面数据
		// Starts empty so the length-5 check below fails when no rank was requested, leaving the
		// previous paging values.
		String[] ms = new String[] {};
		GameData gd = DataManager.getGameData();
		this.map = RidingHeroActivity.getMap();
		if (validateConnectInternetState()) {
			if(map.equals("spring")){
				// Every season branch follows the same steps: if its insert flag says the score is
				// already on the server, ask for the rank by id with score 0 and flag 0;
				// otherwise, with a nonzero total, submit the total with flag 1. If the reply has
				// an id in ms[0], store it, set the flag and save, so later visits take the first
				// path.
				mMyScore = gd.spring_total;
				// 设置春对应的的按钮选择状态
				((PushButton) mEntityManager.getEntity("button_score_spring")).setPushed(true);
				// 获取春对应的网络得分榜
				if(gd.spring_insert){
					ms = NetScoreRule.GetMyRank(0, 0, "", gd.spring_id, map);//网络中有
				}else if(!gd.spring_insert && gd.spring_total!=0){
					ms = NetScoreRule.GetMyRank(gd.spring_total, 1, "", gd.spring_id, map);//网络中无
					if(!"".equals(ms[0])){
						gd.spring_id = Integer.valueOf(ms[0]);//更新id为网络中获取的id
						gd.spring_insert = true;//更新网络标识
						DataManager.getSaveLoadManager().saveGameData();
					}
				}else{
					// No score for this map: show page 1 alone. Index 0 never equals a row
					// number, so no row is highlighted.
					mCurrentPage = 1;
					mPageMax = 1;
					mMyRank = 0;
					mMyIndex = 0;
				}
			}else if(map.equals("summer")){
				// Same steps as the spring branch, using the summer fields.
				mMyScore = gd.summer_total;
				// 设置夏对应的的按钮选择状态
				((PushButton) mEntityManager.getEntity("button_score_summer")).setPushed(true);
				// 获取夏对应的网络得分榜
				if(gd.summer_insert){
					ms = NetScoreRule.GetMyRank(0, 0, "", gd.summer_id, map);//网络中有
				}else if(!gd.summer_insert && gd.summer_total!=0){
					ms = NetScoreRule.GetMyRank(gd.summer_total, 1, "", gd.summer_id, map);//网络中无
					if(!"".equals(ms[0])){
						gd.summer_id = Integer.valueOf(ms[0]);//更新id为网络中获取的id
						gd.summer_insert = true;//更新网络标识
						DataManager.getSaveLoadManager().saveGameData();
					}
				}else{
					mCurrentPage = 1;
					mPageMax = 1;
					mMyRank = 0;
					mMyIndex = 0;
				}
			}else if(map.equals("autumn")){
				// Same steps as the spring branch, using the autumn fields.
				mMyScore = gd.autumn_total;
				// 设置秋对应的的按钮选择状态
				((PushButton) mEntityManager.getEntity("button_score_autumn")).setPushed(true);
				// 获取秋对应的网络得分榜
				if(gd.autumn_insert){
					ms = NetScoreRule.GetMyRank(0, 0, "", gd.autumn_id, map);//网络中有
				}else if(!gd.autumn_insert && gd.autumn_total!=0){
					ms = NetScoreRule.GetMyRank(gd.autumn_total, 1, "", gd.autumn_id, map);//网络中无
					if(!"".equals(ms[0])){
						gd.autumn_id = Integer.valueOf(ms[0]);//更新id为网络中获取的id
						gd.autumn_insert = true;//更新网络标识
						DataManager.getSaveLoadManager().saveGameData();
					}
				}else{
					mCurrentPage = 1;
					mPageMax = 1;
					mMyRank = 0;
					mMyIndex = 0;
				}
			}else if(map.equals("winter")){
				// Same steps as the spring branch, using the winter fields.
				mMyScore = gd.winter_total;
				// 设置冬对应的的按钮选择状态
				((PushButton) mEntityManager.getEntity("button_score_winter")).setPushed(true);
				// 获取冬对应的网络得分榜
				if(gd.winter_insert){
					ms = NetScoreRule.GetMyRank(0, 0, "", gd.winter_id, map);//网络中有
				}else if(!gd.winter_insert && gd.winter_total!=0){
					ms = NetScoreRule.GetMyRank(gd.winter_total, 1, "", gd.winter_id, map);//网络中无
					if(!"".equals(ms[0])){
						gd.winter_id = Integer.valueOf(ms[0]);//更新id为网络中获取的id
						gd.winter_insert = true;//更新网络标识
						DataManager.getSaveLoadManager().saveGameData();
					}
				}else{
					mCurrentPage = 1;
					mPageMax = 1;
					mMyRank = 0;
					mMyIndex = 0;
				}
			}
			// A five-field reply holds id, overall rank, the player's page, page count and row
			// within that page, and the view jumps to the player's page. For example
			// ["57","23","3","9","3"] gives rank 23, page 3 of 9, with row 3 highlighted.
			if (ms.length == 5) {// 获取当前人所在的页码数和页内排名
				this.mMyRank = Integer.valueOf(ms[1]);
				this.mMyPage = Integer.valueOf(ms[2]);
				this.mCurrentPage = mMyPage;
				this.mPageMax = Integer.valueOf(ms[3]);
				this.mMyIndex = Integer.valueOf(ms[4]);
			}
			updateUIandData();
		} else {
			// Offline, only the local total for the map is available; no rank or rows are loaded.
			if(map.equals("spring")){
				this.mMyScore = gd.spring_total;
			}else if(map.equals("summer")){
				this.mMyScore = gd.summer_total;
			}else if(map.equals("autumn")){
				this.mMyScore = gd.autumn_total;
			}else if(map.equals("winter")){
				this.mMyScore = gd.winter_total;
			}
			updateDisconnectUI();
		}
	}

	public void updateUIandData() { // 根据数据刷新界面
		
		//加载网络环境更新图片
		mEntityManager.getEntity("button_next").show();
		mEntityManager.getEntity("button_prev").show();
		mEntityManager.getEntity("bg_score_offline").hide();
		mEntityManager.getEntity("button_set").hide();
		mEntityManager.getEntity("line").show();
		// The header shows score and overall rank, e.g. score 1200 and rank 23 give "1200
		// NO.23".
		mEntityManager.getEntity("text_mine").getEntity().setColor(
				1.0f, 0, 0);
		((Text) mEntityManager.getEntity("text_mine"))
				.setText(mMyScore + "       NO." + mMyRank);
		((Text) mEntityManager.getEntity("text_mine_shadow")).setText(mMyScore
				+ "       NO." + mMyRank);
		if(mPageMax != null){
			// The two Integer fields are compared with equals because == between Integer objects
			// compares identity. Page 1 of 1 disables both buttons, page 1 of 9 enables only next,
			// and page 9 of 9 enables only prev.
			if (mCurrentPage == 1 && mCurrentPage.equals(mPageMax)) { // 如果只有1页就将下一页和上一页按钮disable起来
				mEntityManager.getEntity("button_next").setDisable(true);
				mEntityManager.getEntity("button_prev").setDisable(true);
			} else if (mCurrentPage == 1) { // 如果是第一页
				mEntityManager.getEntity("button_next").setDisable(false);
				mEntityManager.getEntity("button_prev").setDisable(true);
			} else if (mCurrentPage.equals(mPageMax)) { // 如果是最后一页
				mEntityManager.getEntity("button_next").setDisable(true);
				mEntityManager.getEntity("button_prev").setDisable(false);
			} else {
				mEntityManager.getEntity("button_next").setDisable(false);
				mEntityManager.getEntity("button_prev").setDisable(false);
			}
		}else{
			if(mCurrentPage == 1){
				mEntityManager.getEntity("button_next").setDisable(false);
				mEntityManager.getEntity("button_prev").setDisable(true);
			}else{
				mEntityManager.getEntity("button_next").setDisable(false);
				mEntityManager.getEntity("button_prev").setDisable(false);
			}
		}
		// Each entry is a "number:name:score" string for one row; rows map to the text_1 to
		// text_10 entities.
		String[] names = NetScoreRule.getHighScore(mCurrentPage,
				map); // 根据当前的页码值和map获取相应的得分
		int i;
		int j;
		// j starts one past the last entry, so the loop visits every entry and the later block
		// hides rows from j through 10.
		j = names.length + 1;
		for (i = 1; i < j; i++) { // 默认获取当前页下的10或者更少 的名单 即：0--9
			String ns = names[i - 1];
			if (!"".equals(ns)) {
				// n[0] is the rank number, n[1] the name and n[2] the score.
				String[] n = names[i-1].split(":");
				if (mMyPage != null) {
					if (mCurrentPage.equals(mMyPage) && mMyIndex == i) { // 将自己的名字提高亮显
						mEntityManager.getEntity("text_" + i + "_num")
								.getEntity().setColor(1.0f, 0.0f, 0.0f);
						mEntityManager.getEntity("text_" + i + "_name")
								.getEntity().setColor(1.0f, 0.0f, 0.0f);
						mEntityManager.getEntity("text_" + i + "_score")
								.getEntity().setColor(1.0f, 0.0f, 0.0f);
					} else { // 将其他列名字设为普通颜色
						mEntityManager.getEntity("text_" + i + "_num")
								.getEntity().setColor(1.0f, 1.0f, 1.0f);
						mEntityManager.getEntity("text_" + i + "_name")
								.getEntity().setColor(1.0f, 1.0f, 1.0f);
						mEntityManager.getEntity("text_" + i + "_score")
								.getEntity().setColor(1.0f, 1.0f, 1.0f);
					}
				}
				mEntityManager.getEntity("text_" + i + "_num").show();
				mEntityManager.getEntity("text_" + i + "_name").show();
				mEntityManager.getEntity("text_" + i + "_score").show();
				((Text) mEntityManager.getEntity("text_" + i + "_num")).setText(n[0]);
				((Text) mEntityManager.getEntity("text_" + i + "_name")).setText(n[1]);
				((Text) mEntityManager.getEntity("text_" + i + "_score")).setText(n[2]);
			}else{
				// An empty entry sets j to its own row, which ends the loop and makes the block
				// below hide that row and the ones after it.
				j = i;
			}
		}
		// With 7 entries j is 8 and rows 8 to 10 are hidden; an empty fourth entry sets j to 4 and
		// hides rows 4 to 10.
		if (j < 11) {
			for (i = j; i < 11; i++) {// 清空name_label中未用的哪部分
				mEntityManager.getEntity("text_" + i + "_num").hide();
				mEntityManager.getEntity("text_" + i + "_name").hide();
				mEntityManager.getEntity("text_" + i + "_score").hide();
			}
		}
	}

	public void updateDisconnectUI() { // 网络不可用，更新UI
		// Offline, the header shows the score alone, without a rank.
		mEntityManager.getEntity("text_mine").getEntity().setColor(
				1.0f, 0, 0);
		((Text) mEntityManager.getEntity("text_mine")).setText(mMyScore
				.toString());
		((Text) mEntityManager.getEntity("text_mine_shadow")).setText(mMyScore
				.toString());
		// Hides paging, the divider and every row, and shows the offline background plus the
		// settings button.
		mEntityManager.getEntity("button_next").hide();
		mEntityManager.getEntity("button_prev").hide();
		mEntityManager.getEntity("bg_score_offline").show();
		mEntityManager.getEntity("line").hide();
		mEntityManager.getEntity("button_set").show();
		int i;
		for (i = 1; i < 11; i++) {
			mEntityManager.getEntity("text_" + i + "_num").hide();
			mEntityManager.getEntity("text_" + i + "_name").hide();
			mEntityManager.getEntity("text_" + i + "_score").hide();
		}
	}

	@Override
	public void volidateNetWork() {
		// The activity calls this on a network change, and it reloads fully, choosing the online
		// or offline layout again.
		initPageData(); // 网络状态发生改变后更新数据、UI
	}
	@Override
	public void onStop()
	{
		// Registering null clears the listener, so the activity no longer calls initPageData on
		// this scene after it stops.
		RidingHeroActivity.HideAd();//在场景结束时隐藏广告
		((IActivityListener) WSWAndEngineActivity.getInstance()).registerINetWorkListener(null);//从监听器中删除该场景的网络监听器
	}

}
