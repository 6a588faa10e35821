// Stand-in for AndEngine's SoundManager: a plain holder.
package org.andengine.audio.sound;

public class SoundManager {
}
