/*
 * Configures the shared more-apps screen for English by returning its language code, layouts, view
 * ids, game icons, download server address and failure text. The base activity calls these
 * overrides to build its list and download dialog. Every value except the language code, the
 * server address and the failure text is a resource id from R.
 */
package com.zenvetix.en.gm.ridinghero;

import com.zenvetix.plugins.moreapps.WSWMoreAppsActivity;

public class WSWMoreAppsActivityEn extends WSWMoreAppsActivity {


	@Override
	protected String getLanguage() {
		// Language code passed to the base screen.
		return "en";
	}
	
	@Override
	protected int getListivewLayout() {		
		return R.layout.listview;
	}

	@Override
	protected int getListviewId() {
	
		return R.id.game_listview;
	}

	@Override
	protected int getListivewItemLayout() {
		
		return R.layout.listviewitem;
	}

	@Override
	protected int getItemMoreId() {
		
		return R.id.btnMore;
	}

	@Override
	protected int getItemNameId() {
		
		return R.id.tvName;
	}

	@Override
	protected int getItemRemardId() {
		return R.id.tvRemark;
	}

	@Override
	protected int getItemIconId() {
		
		return R.id.imgIco;
	}
	
	@Override
	public int getBlade() {
		
		return R.drawable.blade;
	}
	
	@Override
	public int getBarstory() {
	
		return R.drawable.barstory;
	}
	@Override
	public int getEnemyAtTheGates() {
		
		return R.drawable.enemyatthegates;
	}
	@Override
	public int getChibiWar2() {
		
		return R.drawable.chibiwar2;
	}
	
	@Override
	public String getDownloadServerUrl() {
		
		// Server address the base screen uses for downloads.
		return "https://www.games.example:8080/games";
	}
	
	@Override
	public int getDownloadDialogLayout() {
		
		return R.layout.downloaddialog;
	}
	@Override
	public int getProgressId() { 
	
		return R.id.progress;
	}
	@Override
	public int getTextviewId() {
		
		return R.id.tv;
	}
	
	@Override
	public String getFailedTips() {
		// Resolved from resources at each call, so it follows the current locale.
		return getString(R.string.downfailed);
	}

	@Override
	public int getArcherMaster() {
		return R.drawable.archermaster;
	}

	@Override
	public int getRidingHero() {
		return R.drawable.ridinghero;
	}
	

}
