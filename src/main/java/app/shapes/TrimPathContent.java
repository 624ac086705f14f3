/*
 * Holds the start, end and offset animations of one trim path, registers them with the layer, and
 * relays a change in any of the three to its own listeners. FillPathContent reads its type to
 * decide whether to merge it, and subscribes itself through addListener.
 */
package app.shapes;

import app.animation.KeyframeAnimation;
import app.layer.BaseLayer;
import app.shape.model.TrimPathModel;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
	private final KeyframeAnimation<?, Float> start;
	private final KeyframeAnimation<?, Float> end;
	private final KeyframeAnimation<?, Float> offset;

	/**
	 * No duplicate check is made, so a listener added twice is notified twice per change.
	 */
	private final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
	private final TrimPathModel.TrimPathType type;
	private final boolean hidden;
	private final String name;

	public TrimPathContent(BaseLayer layer, TrimPathModel trimPath) {
		this.name = trimPath.getName();
		this.hidden = trimPath.isHidden();
		this.type = trimPath.getType();
		this.start = trimPath.getStart().createAnimation();
		this.end = trimPath.getEnd().createAnimation();
		this.offset = trimPath.getOffset().createAnimation();

		layer.addAnimation(start);
		layer.addAnimation(end);
		layer.addAnimation(offset);

		start.addUpdateListener(this);
		end.addUpdateListener(this);
		offset.addUpdateListener(this);
	}

	@Override public void onValueChanged() {
		// Each animation update fans out to every listener in the order they were added.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onValueChanged();
		}
	}

	TrimPathModel.TrimPathType getType() {
		return type;
	}

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
		// Do nothing
	}

	void addListener(KeyframeAnimation.AnimationListener listener) {
		listeners.add(listener);
	}

	public KeyframeAnimation<?, Float> getEnd() {
		return end;
	}

	public KeyframeAnimation<?, Float> getOffset() {
		return offset;
	}

	public KeyframeAnimation<?, Float> getStart() {
		return start;
	}

	public boolean isHidden() {
		return hidden;
	}

}
