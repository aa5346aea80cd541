/*
 * Declares one method, check(), whose implementers return a boolean result.
 */
package c.a.a;

public interface Checkable {

	boolean check();
}
