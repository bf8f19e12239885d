/*
 * Abstract BureauFlowController subclass that is iterable but always yields an empty iterator,
 * which subclasses cannot override.
 */
package app.core;

import app.database.dao.BureauFlowController;

import java.util.Iterator;

public abstract class Node extends BureauFlowController implements Iterable<Node> {
    @Override
    final public Iterator<Node> iterator() {
        return java.util.Collections.emptyIterator();
    }
}
