package com.dradalix.android;

/**
 * Its one method receives the DradaLixApplication instance to be injected.
 */
public interface DradaLixApplication_GeneratedInjector {
  void injectDradaLixApplication(DradaLixApplication dradaLixApplication);
}
