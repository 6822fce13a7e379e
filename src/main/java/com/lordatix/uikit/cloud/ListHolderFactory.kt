/*
 * Supplies a new, empty ListHolder on every call, so holders never share one list.
 */
package com.lordatix.uikit.cloud

internal object ListHolderFactory : () -> MatericalCircleView.ListHolder {
    override fun invoke(): MatericalCircleView.ListHolder {
        return MatericalCircleView.ListHolder(ArrayList())
    }
}
