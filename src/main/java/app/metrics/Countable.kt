/*
 * Lets an implementing type report an integer count through one method.
 */
package app.metrics

interface Countable {
    fun count(): Int
}
