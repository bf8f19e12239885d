/*
 * Holds four Object-typed references whose contents depend on the constructor. The no-argument
 * form builds three 256-slot object pools and a 32-element SolverVariable array; the others store
 * an owner link, a Koin scope and an initializer.
 */
package app.collections;

import androidx.constraintlayout.core.SolverVariable;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

import app.scope.OwnerLink;
import app.util2.ArgArray;

public final class ParametersHolder {
  public Object scopeRef;
  public Object ownerLink;
  public Object initializer;
  public Object stateStore;

  public ParametersHolder() {
    stateStore = new ObjectPool(256,0);
    ownerLink = new ObjectPool(256,0);
    scopeRef = new ObjectPool(256,0);
    initializer = new SolverVariable[32];

  }


  public ParametersHolder(
    OwnerLink ownerLink,
    Scope scopeRef,
    Function0<ArgArray> initializer) {
    this.scopeRef = scopeRef;
    this.ownerLink = ownerLink;
    this.initializer = initializer;
      // The initializer runs once here, and its ArgArray becomes the state store; if the
      // initializer or its result is null, an empty ArgArray is used.
      final ArgArray stateStore = initializer != null ? initializer.invoke() : null;
      ArgArray argArray;
      if (stateStore != null) {
        argArray = stateStore;
      } else {
        argArray = new ArgArray();
      }

    this.stateStore = argArray;
  }

  // Default-argument constructor: bit 0 of mask drops the owner link,
  // bit 1 takes the scope from the owner link instead of the given one.
  public ParametersHolder(OwnerLink ownerLink, Scope scope, int mask) {
    // Worked cases: mask 0 keeps both arguments, mask 1 passes a null owner with the given scope,
    // mask 2 takes ownerLink.scope (null if ownerLink is null), and mask 3 nulls both. The
    // initializer is always null, so the state store is a new ArgArray.
    this((mask & 1) != 0 ? (OwnerLink)null : ownerLink, (mask & 2) != 0 ? (((mask & 1) != 0 ? (OwnerLink)null : ownerLink) != null ? ((mask & 1) != 0 ? (OwnerLink)null : ownerLink).scope : null) : scope, (Function0)null);
  }

}
