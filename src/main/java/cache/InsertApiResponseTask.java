package cache;

/** Writes one API answer into the cache off the calling thread (ApiCallback starts it on a Thread). */
public final class InsertApiResponseTask implements Runnable {
    private final ApiCacheDao dao;
    private final String url;
    private final String response;
    private final long expireTime;

    public InsertApiResponseTask(ApiCacheDao dao, String url, String response, long expireTime) {
        this.dao = dao;
        this.url = url;
        this.response = response;
        this.expireTime = expireTime;
    }

    @Override
    public void run() {
        dao.insertResponse(url, response, expireTime);
    }
}
