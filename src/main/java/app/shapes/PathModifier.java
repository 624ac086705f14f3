/*
 * Content that rewrites ShapeData. FillPathContent hands these to its shape animation.
 */
package app.shapes;

import app.shape.model.ShapeData;

public interface PathModifier extends Content {
	ShapeData applyModifier(ShapeData shapeData);
}
