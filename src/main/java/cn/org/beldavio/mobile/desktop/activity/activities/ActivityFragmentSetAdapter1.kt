/*
 * Gives reflective read and write access to ActivityFragment.mAdapter through the receiver it was
 * built with. get returns the field and throws while the lateinit is unset, and set stores a value
 * cast to ActivityAdapter. name and getSignature report the property as mAdapter, together with
 * its getter descriptor.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import cn.org.beldavio.mobile.desktop.adapter.activity.ActivityAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ActivityFragmentSetAdapter1(receiver: ActivityFragment) :
    MutablePropertyReference0(receiver) {

    override fun get() = (receiver as ActivityFragment).mAdapter

    override fun set(value: Any?) {
        (receiver as ActivityFragment).mAdapter = value as ActivityAdapter
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ActivityFragment::class.java)

    override val name get() = "mAdapter"

    override fun getSignature() = "getMAdapter()Lcn/org/beldavio/mobile/desktop/adapter/activity/ActivityAdapter;"
}
