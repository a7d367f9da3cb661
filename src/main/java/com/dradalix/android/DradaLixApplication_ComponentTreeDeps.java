/*
 * Declares an empty final class with no members or behavior.
 */
package com.dradalix.android;

public final class DradaLixApplication_ComponentTreeDeps {
}
