/*
 * The common contract for producing a Size from a continuation, which may suspend.
 */
package coil.size;

import o2.k_2;

public interface SizeResolver {
    Object resolve(k_2 continuation);
}
