/*
 * Declares the public contract of the children feature. It creates the my-children model and the
 * child-profile model, each with extra middlewares from the caller, and it can be closed, after
 * which model creation is refused.
 */
package com.torletor.kmp.children

import com.torletor.kmp.children.childprofile.mvi.ChildProfileConfig
import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileModel
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import com.torletor.kmp.children.mychildren.mvi.MyChildrenModel
import com.torletor.kmp.children.mychildren.mvi.MyChildrenState
import com.torletor.kmp.mvi.Middleware

/**
 * API фичи «Дети»: фабрика её моделей.
 */
public interface ChildrenFeature {
    /** Закрывает фичу; после этого новые модели создать нельзя. */
    public fun close()

    /**
     * In DefaultChildrenFeature this set is added after the built-in list middlewares, and an
     * empty set is allowed.
     */
    public fun createMyChildren(middlewares: Set<Middleware<MyChildrenEffect, MyChildrenState>>): MyChildrenModel

    /**
     * config selects the profile mode; in Edit mode the form starts from that child's name,
     * birthdate and gender.
     */
    public fun createChildProfile(
        config: ChildProfileConfig,
        middlewares: Set<Middleware<ChildProfileEffect, ChildProfileState>>,
    ): ChildProfileModel
}
