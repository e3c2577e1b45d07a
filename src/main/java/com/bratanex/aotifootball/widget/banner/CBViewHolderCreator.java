/*
 * Factory callback; ConvenientBanner calls createHolder once for each page it instantiates.
 */
package com.bratanex.aotifootball.widget.banner;

/**
 * Hands ConvenientBanner the holder that makes each page.
 */
public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
