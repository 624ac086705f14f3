/*
 * Stroke content painted in one animated solid color. The stroke model's width, cap, join, miter
 * and dash settings go to PaintContent, while this class keeps its own color animation and an
 * optional color filter driven by a value callback. draw applies both to the inherited paint and
 * then defers to PaintContent.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import app.animation.ColorKeyframeAnimation;
import app.animation.KeyframeAnimation;
import app.animation.ValueCallbackAnimation;
import app.layer.BaseLayer;
import app.shape.model.ShapeStrokeModel;
import app.value.LottieValueCallback;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

public class SolidColorContent extends PaintContent {
	private final String name;
	private final boolean hidden;
	private final KeyframeAnimation<Integer, Integer> colorAnimation;
	private final BaseLayer layer;

	private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

	public SolidColorContent(LottieDrawable drawable, BaseLayer layer, ShapeStrokeModel strokeModel) {
		super(drawable, layer, strokeModel.getColor().createAnimation(),
				strokeModel.getWidth().createAnimation(),
				strokeModel.getCapType(), strokeModel.getJoinType(),
				strokeModel.getMiterLimit(), strokeModel.getDashPattern(), strokeModel.getDashOffset());
		this.layer = layer;
		this.name = strokeModel.getName();
		this.hidden = strokeModel.isHidden();
		// A second color animation, separate from the one given to the superclass. This one is
		// registered with the layer and supplies the color in draw.
		this.colorAnimation = strokeModel.getColor().createAnimation();
		colorAnimation.addUpdateListener(this);
		layer.addAnimation(colorAnimation);
	}

	@Override
	public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
		super.addValueCallback(property, callback);
		if (property == LottieProperty.b) {
			colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
		} else if (property == LottieProperty.K) {
			// Any earlier filter animation is removed from the layer before it is replaced, so
			// only one stays registered. A null callback only clears it.
			if (colorFilterAnimation != null) {
				layer.removeAnimation(colorFilterAnimation);
			}

			if (callback == null) {
				colorFilterAnimation = null;
			} else {
				colorFilterAnimation = new ValueCallbackAnimation<>((LottieValueCallback<ColorFilter>) callback);
				colorFilterAnimation.addUpdateListener(this);
				layer.addAnimation(colorFilterAnimation);
			}
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		if (hidden) {
			return;
		}

		// The cast requires the color model to create a ColorKeyframeAnimation; otherwise draw
		// throws ClassCastException.
		paint.setColor(((ColorKeyframeAnimation)colorAnimation).getColor());

		if (colorFilterAnimation != null) {
			paint.setColorFilter(colorFilterAnimation.getValue());
		}

		super.draw(canvas, parentMatrix, parentAlpha);
	}
}
