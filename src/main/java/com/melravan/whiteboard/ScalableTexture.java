/*
 * Extends a libGDX Texture loaded from a file with a scale and pan offsets that callers store and
 * read back; the scaled size is the pixel size times the scale.
 */
package com.melravan.whiteboard;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/**
 * A libGDX Texture with a scale and a pan offset.
 */
public final class ScalableTexture extends Texture {
	private float scale = 1f;
	private float baseScale = 1f;
	private float offsetX = 0f;
	private float offsetY = 0f;
	public boolean dirty = false;

	public ScalableTexture(FileHandle file) {
		super(file);
	}

	public final float getScaledWidth() {
		// An 800-pixel-wide texture at scale 0.5 reports 400.
		return this.getWidth() * this.scale;
	}

	public final void setScale(float scale) {
		// The base scale is set as well, so the two values start out equal.
		this.scale = scale;
		this.baseScale = scale;
	}

	public final float getScaledHeight() {
		return this.getHeight() * this.scale;
	}

	public final void setOffsetX(float x) {
		this.offsetX = x;
	}

	public final void setOffsetY(float y) {
		this.offsetY = y;
	}

	public final float getOffsetX() {
		return this.offsetX;
	}

	public final float getOffsetY() {
		return this.offsetY;
	}
}
