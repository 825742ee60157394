/*
 * Walks from the page class up through its superclasses. At the first generic superclass that has
 * a BasePresenter type argument, it creates that presenter with its no-argument constructor.
 */
package com.movie.heaven.base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core.common.base.presenter.BasePresenter;

/**
 * 由页面类声明的泛型参数创建 Presenter；原始类型的页面没有 Presenter
 */
class PresenterFactory {

    static BasePresenter create(Class<?> pageClass) {
        for (Class<?> clazz = pageClass; clazz != null; clazz = clazz.getSuperclass()) {
            Type type = clazz.getGenericSuperclass();
            // A level whose superclass is not generic is skipped. For a page declared as extending
            // BaseActivity<LoginPresenter>, the match is found at the page's own level.
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                // Only concrete class arguments count. A type variable such as P in an
                // intermediate generic base is passed over, and the search moves up.
                if (argument instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        // Needs an accessible no-argument constructor. Any failure is rethrown as
                        // IllegalStateException, which propagates out of the page's onCreate or
                        // onViewCreated.
                        return (BasePresenter) ((Class<?>) argument).newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot create " + argument, e);
                    }
                }
            }
        }
        return null;
    }
}
