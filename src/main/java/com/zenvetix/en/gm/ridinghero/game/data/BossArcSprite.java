/*
 * Holds a left and a right arc sprite, a touch sprite for each side and a finished flag for each
 * side. clearBossArcSprite detaches whichever sprites are set from their parents and drops the
 * references so the holder can be refilled, but it does not reset the finish flags.
 */
package com.zenvetix.en.gm.ridinghero.game.data;

import org.andengine.entity.sprite.Sprite;

public class BossArcSprite {
	private Sprite left_arc;
	private Sprite right_arc;
	
	/**
	 * Both flags start false and change only through their setters.
	 */
	private boolean is_finish_left = false;
	private boolean is_finish_right = false;

	public boolean getIs_finish_left() {
		return is_finish_left;
	}
	public void setIs_finish_left(boolean is_finish_left) {
		this.is_finish_left = is_finish_left;
	}
	public boolean getIs_finish_right() {
		return is_finish_right;
	}
	public void setIs_finish_right(boolean is_finish_right) {
		this.is_finish_right = is_finish_right;
	}
	public Sprite getLeft_arc() {
		return left_arc;
	}
	public void setLeft_arc(Sprite left_arc) {
		this.left_arc = left_arc;
	}
	public Sprite getRight_arc() {
		return right_arc;
	}
	public void setRight_arc(Sprite right_arc) {
		this.right_arc = right_arc;
	}

	private Sprite left_touch;
	private Sprite right_touch;


	public Sprite getLeft_touch() {
		return left_touch;
	}
	public void setLeft_touch(Sprite left_touch) {
		this.left_touch = left_touch;
	}
	public Sprite getRight_touch() {
		return right_touch;
	}
	public void setRight_touch(Sprite right_touch) {
		this.right_touch = right_touch;
	}
	
	
	/**
	 * The null checks let this be called repeatedly or on a partly filled holder; each sprite is
	 * detached before its reference is cleared.
	 */
	public void clearBossArcSprite(){
		if(left_arc != null ){
			left_arc.detachSelf();
			left_arc = null;
		}
		if(right_arc != null){
			right_arc.detachSelf();
			right_arc = null;
		}
		if(left_touch != null){
			left_touch.detachSelf();
			left_touch = null;
		}
		if(right_touch != null){
			right_touch.detachSelf();
			right_touch = null;
		}
	}
}
