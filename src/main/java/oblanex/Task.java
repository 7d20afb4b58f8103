/*
 * Single-method action interface: run does the work and returns nothing.
 */
package oblanex;

public interface Task {
  void run();
}
