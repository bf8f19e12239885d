/*
 * Creates a JwtBuilder by loading the jjwt DefaultJwtBuilder class reflectively and instantiating
 * it. Three class loaders are tried in turn, and the search stops at the first one that finds the
 * class. If a loader cannot be obtained or throws ClassNotFoundException, the search moves on to
 * the next. If none of them finds the class, UnknownClassException is raised; if construction
 * fails, the library's InstantiationException wraps the cause.
 */
package jwt.builder;

import io.jsonwebtoken.lang.UnknownClassException;

import io.jsonwebtoken.lang.Classes;

public final class JwtBuilders {

    // Loads the builder implementation from the context, current or system class loader, in that order.
    public static JwtBuilder newJwtBuilder() {
        Class systemLoadedClass = null;
        ClassLoader contextLoader = null;
        // getContextClassLoader can throw a SecurityException under a security manager. Catching
        // Throwable lets the search continue with the next loader instead.
        try {
            contextLoader = Thread.currentThread().getContextClassLoader();
        } catch (Throwable e) {
            // fall back to the next loader
        }
        Class builderClass;
        if (contextLoader != null) {
            try {
                builderClass = contextLoader.loadClass("io.jsonwebtoken.impl.DefaultJwtBuilder");
            } catch (ClassNotFoundException e) {
                builderClass = null;
            }
        } else {
            builderClass = null;
        }
        if (builderClass == null) {
            ClassLoader currentLoader = null;
            try {
                // The current loader here is the one that loaded the library's Classes helper, not
                // this class's own loader, so the implementation is looked for alongside the
                // library.
                currentLoader = Classes.class.getClassLoader();
            } catch (Throwable e) {
                // fall back to the next loader
            }
            if (currentLoader != null) {
                try {
                    builderClass = currentLoader.loadClass("io.jsonwebtoken.impl.DefaultJwtBuilder");
                } catch (ClassNotFoundException e) {
                    builderClass = null;
                }
            } else {
                builderClass = null;
            }
        }
        if (builderClass == null) {
            ClassLoader systemLoader = null;
            try {
                systemLoader = ClassLoader.getSystemClassLoader();
            } catch (Throwable e) {
                // no loader left to try
            }
            if (systemLoader != null) {
                try {
                    systemLoadedClass = systemLoader.loadClass("io.jsonwebtoken.impl.DefaultJwtBuilder");
                } catch (ClassNotFoundException e) {
                    // reported below
                }
            }
            builderClass = systemLoadedClass;
        }
        if (builderClass == null) {
            throw new UnknownClassException("Unable to load class named [io.jsonwebtoken.impl.DefaultJwtBuilder] from the thread context, current, or system/application ClassLoaders.  All heuristics have been exhausted.  Class could not be found.");
        }
        Object instance;
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any Exception it
            // raises, checked or unchecked, is wrapped below.
            instance = builderClass.newInstance();
        } catch (Exception e) {
            throw new io.jsonwebtoken.lang.InstantiationException(new StringBuilder("Unable to instantiate class [")
                    .append(builderClass.getName()).append("]").toString(), e);
        }
        return (JwtBuilder) instance;
    }
}
