package kd.bos.mvc.list;

import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * Stand-in for the host platform: gives a list its rows page by page, and all
 * of them with their count.
 */
public abstract class ListDataProvider {
    private final QueryResult queryResult = new QueryResult();

    public abstract DynamicObjectCollection getData(int start, int limit);

    public QueryResult getQueryResult() {
        return queryResult;
    }

    public static class QueryResult {
        private DynamicObjectCollection collection;
        private long dataCount;

        public void setCollection(DynamicObjectCollection collection) {
            this.collection = collection;
        }

        public void setDataCount(long dataCount) {
            this.dataCount = dataCount;
        }

        public long getDataCount() {
            return dataCount;
        }
    }
}
