// Stand-in for an internal class of the Flurry Analytics SDK: the source event's name.
package com.flurry.android;

final class SourceEvent {
	String name;
}
