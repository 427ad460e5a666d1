/*
 * Declares an empty class with no members, state or behavior.
 */
package telrara.terence.lpgas;

public class MyPagerAdapter {
}
