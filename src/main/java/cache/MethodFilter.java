package cache;

import memory.MemoryCache;

/**
 * The process-wide holder of the in-memory response cache: made on first use
 * (SupportQueryFragment keeps the fetched product list in it under "productCache").
 */
public class MethodFilter {

    public static MethodFilter instance;

    public Object cache = new MemoryCache();
}
