/*
 * Produces the fill Path for one shape. The shape keyframe animation supplies the base path,
 * setContents wires in path modifiers and simultaneous trim paths from earlier contents, and
 * getPath caches the result until an animation change marks it stale. Changes arrive through
 * onValueChanged from the shape animation and from any subscribed trim path.
 */
package app.shapes;

import android.graphics.Path;

import app.animation.KeyframeAnimation;
import app.animation.ShapeKeyframeAnimation;
import app.layer.BaseLayer;
import app.shape.model.ShapeFillModel;
import app.shape.model.TrimPathModel;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class FillPathContent implements PathContent, KeyframeAnimation.AnimationListener {
	private final Path path = new Path();
	private final String name;
	private final boolean hidden;
	private final LottieDrawable drawable;
	private final ShapeKeyframeAnimation shapeAnimation;

	private final CompoundTrimPathContent trimPaths = new CompoundTrimPathContent();

	/**
	 * True means path holds a built result. invalidatePath clears it so that the next getPath
	 * rebuilds.
	 */
	private boolean pathDirty;

	public FillPathContent(LottieDrawable drawable, BaseLayer layer, ShapeFillModel fill) {
		this.name = fill.getName();
		this.hidden = fill.isHidden();
		this.drawable = drawable;

		shapeAnimation = fill.getPath().createAnimation();
		layer.addAnimation(shapeAnimation);
		shapeAnimation.addUpdateListener(this);
	}

	private void invalidatePath() {
		pathDirty = false;
		drawable.invalidateSelf();
	}

	@Override
	public void onValueChanged() {
		invalidatePath();
	}

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
		// Stays null when no modifiers are found, and the shape animation then receives that null.
		// Trim paths of other types are not collected here.
		List<PathModifier> pathModifiers = null;
		for (int i = 0; i < contentsBefore.size(); i++) {
			Content content = contentsBefore.get(i);
			if (content instanceof TrimPathContent) {
				TrimPathContent trimPath = (TrimPathContent) content;
				if (trimPath.getType() == TrimPathModel.TrimPathType.SIMULTANEOUSLY) {
					trimPaths.addTrimPath(trimPath);
					trimPath.addListener(this);
				}
			} else if (content instanceof PathModifier) {
				if (pathModifiers == null) {
					pathModifiers = new ArrayList<>();
				}
				pathModifiers.add((PathModifier) content);
			}
		}

		shapeAnimation.setPathModifiers(pathModifiers);
	}

	@Override
	public Path getPath() {
		if (pathDirty) {
			return path;
		}

		path.reset();

		if (hidden) {
			pathDirty = true;
			return path;
		}

		Path shapePath = shapeAnimation.getValue();
		if (shapePath == null) {
			// A missing shape value leaves the path empty without setting the flag, so the next
			// call tries again.
			return path;
		}
		path.set(shapePath);
		path.setFillType(Path.FillType.EVEN_ODD);

		trimPaths.apply(path);

		pathDirty = true;

		return path;
	}
}
