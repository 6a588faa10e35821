/*
 * Shows achievements a page at a time, with next and previous buttons for paging. Starting the
 * scene shows an ad and draws the page held in currentPage. NEXT and PREV step the page and
 * redraw, MENU and the back key go to the main menu, and stopping the scene hides the ad. Each
 * redraw fetches the page from AchievementData and, for each slot, shows the reached or unreached
 * icon and colours the title, its shadow and the condition text to match.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;
import com.zenvetix.en.gm.ridinghero.game.data.AchievementData;

import java.util.List;

public class AchievementScene extends SceneBase
{
	/**
	 * Pages are numbered from 1, and onStart does not reset this field.
	 */
	private Integer currentPage = 1;
	private List<AchievementData> alist;
	
	@Override
	public void onStart() 
	{
		RidingHeroActivity.showAd((short)4);
		
		updateUI();
	}
	
	public void updateUI()
	{
		// Page 1 disables prev, the page equal to getmaxPage disables next, and any page in
		// between enables both.
		if (currentPage == 1)
		{
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(true);
		}
		else if (currentPage == AchievementData.getmaxPage())
		{
			mEntityManager.getEntity("button_next").setDisable(true);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}
		else
		{
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}
		
		// Only page sizes of 3 and 1 are drawn. With any other size the slots keep whatever they
		// showed before.
		alist = AchievementData.getPageData(currentPage);
		
		if (alist.size() == 3)
		{
			// Entity names use the 1-based slot number, so list index 0 drives cj_active_1,
			// text_cj_active_1 and its _shadow and _down variants.
			for (int i = 0; i < alist.size(); i++)
			{
				AchievementData a = alist.get(i);
				
				// A reached achievement gets the active icon, a red title, a green shadow and
				// green condition text. An unreached one gets the unactive icon, a dark grey title
				// and condition, and a light grey shadow.
				if (a.getIsReach())
				{
					mEntityManager.getEntity("cj_active_" + (i+1)).show();
					mEntityManager.getEntity("cj_unactive_" + (i+1)).hide();
					
					mEntityManager.getEntity("text_cj_active_" + (i+1)).show();
					mEntityManager.getEntity("text_cj_active_" + (i+1)).getEntity().setColor(1F, 0F, 0F);
					((Text)mEntityManager.getEntity("text_cj_active_" + (i+1))).setText(a.getAchievementName());
					
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_shadow").show();
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_shadow").getEntity().setColor(0.58F, 0.8F, 0.56F);
					((Text)mEntityManager.getEntity("text_cj_active_" + (i+1) + "_shadow")).setText(a.getAchievementName());
					
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_down").show();
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_down").getEntity().setColor(0.58F, 0.83F, 0.58F);
					((Text)mEntityManager.getEntity("text_cj_active_" + (i+1) + "_down")).setText(a.getAchievementCondition());
				}
				else
				{
					mEntityManager.getEntity("cj_active_" + (i+1)).hide();
					mEntityManager.getEntity("cj_unactive_" + (i+1)).show();
					
					mEntityManager.getEntity("text_cj_active_" + (i+1)).show();
					mEntityManager.getEntity("text_cj_active_" + (i+1)).getEntity().setColor(0.22F, 0.22F, 0.22F);
					((Text)mEntityManager.getEntity("text_cj_active_" + (i+1))).setText(a.getAchievementName());
					
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_shadow").show();
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_shadow").getEntity().setColor(0.69F, 0.69F, 0.69F);
					((Text)mEntityManager.getEntity("text_cj_active_" + (i+1) + "_shadow")).setText(a.getAchievementName());
					
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_down").show();
					mEntityManager.getEntity("text_cj_active_" + (i+1) + "_down").getEntity().setColor(0.22F, 0.22F, 0.22F);
					((Text)mEntityManager.getEntity("text_cj_active_" + (i+1) + "_down")).setText(a.getAchievementCondition());
				}
			}
		}
		else if (alist.size() == 1)
		{
			// A single-item page fills slot 1 the same way as the loop does, then hides all
			// entities of slots 2 and 3.
			AchievementData a = alist.get(0);
			
			if (a.getIsReach())
			{
				mEntityManager.getEntity("cj_active_1").show();
				mEntityManager.getEntity("cj_unactive_1").hide();
				
				mEntityManager.getEntity("text_cj_active_1").show();
				mEntityManager.getEntity("text_cj_active_1").getEntity().setColor(1F, 0F, 0F);
				((Text)mEntityManager.getEntity("text_cj_active_1")).setText(a.getAchievementName());
				
				mEntityManager.getEntity("text_cj_active_1_shadow").show();
				mEntityManager.getEntity("text_cj_active_1_shadow").getEntity().setColor(0.58F, 0.8F, 0.56F);
				((Text)mEntityManager.getEntity("text_cj_active_1_shadow")).setText(a.getAchievementName());
				
				mEntityManager.getEntity("text_cj_active_1_down").show();
				mEntityManager.getEntity("text_cj_active_1_down").getEntity().setColor(0.58F, 0.83F, 0.58F);
				((Text)mEntityManager.getEntity("text_cj_active_1_down")).setText(a.getAchievementCondition());
			}
			else
			{
				mEntityManager.getEntity("cj_active_1").hide();
				mEntityManager.getEntity("cj_unactive_1").show();
				
				mEntityManager.getEntity("text_cj_active_1").show();
				mEntityManager.getEntity("text_cj_active_1").getEntity().setColor(0.22F, 0.22F, 0.22F);
				((Text)mEntityManager.getEntity("text_cj_active_1")).setText(a.getAchievementName());
				
				mEntityManager.getEntity("text_cj_active_1_shadow").show();
				mEntityManager.getEntity("text_cj_active_1_shadow").getEntity().setColor(0.69F, 0.69F, 0.69F);
				((Text)mEntityManager.getEntity("text_cj_active_1_shadow")).setText(a.getAchievementName());
				
				mEntityManager.getEntity("text_cj_active_1_down").show();
				mEntityManager.getEntity("text_cj_active_1_down").getEntity().setColor(0.22F, 0.22F, 0.22F);
				((Text)mEntityManager.getEntity("text_cj_active_1_down")).setText(a.getAchievementCondition());
			}
			
			mEntityManager.getEntity("cj_active_2").hide();
			mEntityManager.getEntity("cj_unactive_2").hide();
			mEntityManager.getEntity("cj_active_2").hide();
			mEntityManager.getEntity("text_cj_active_2").hide();
			mEntityManager.getEntity("text_cj_active_2_shadow").hide();
			mEntityManager.getEntity("text_cj_active_2_down").hide();
			
			mEntityManager.getEntity("cj_active_3").hide();
			mEntityManager.getEntity("cj_unactive_3").hide();
			mEntityManager.getEntity("cj_active_3").hide();
			mEntityManager.getEntity("text_cj_active_3").hide();
			mEntityManager.getEntity("text_cj_active_3_shadow").hide();
			mEntityManager.getEntity("text_cj_active_3_down").hide();
		}
	}
	
	@Override
	public void onEvent(String event) 
	{
		if (event.equals(GameEvents.MENU))
		{
			transitScene(MainMenu.class);
		}
		else if (event.equals(GameEvents.NEXT))
		{
			// There is no bounds check here. The only limit is updateUI disabling next on the last
			// page and prev on page 1.
			currentPage++;
			updateUI();
		}
		else if (event.equals(GameEvents.PREV))
		{
			currentPage--;
			updateUI();
		}
	}

	@Override
	public void onStop() 
	{
		RidingHeroActivity.HideAd();
	}

	@Override
	public boolean onPressBack() 
	{
		// The back key goes through the MENU event, so it leaves the scene the same way the menu
		// button does.
		onEvent(GameEvents.MENU);
		return true;
	}
}
