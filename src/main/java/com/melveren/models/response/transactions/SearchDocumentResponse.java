package com.melveren.models.response.transactions;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brabelor.securitydroid.Encryption3DES;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import session.AppSessionInfo;

public class SearchDocumentResponse {
    @SerializedName("SearchDocsResponseBody")
    private SearchDocsResponseBody searchDocsResponseBody;

    /**
     * Search document Response body.
     *
     * @return the search docs response body
     **/
    public SearchDocsResponseBody getSearchDocsResponseBody() {
        return searchDocsResponseBody;
    }

    public class Field {
        /**
         * Index Id
         */
        @SerializedName("IndexId")
        private String indexId;
        /**
         * Index Name
         */
        @SerializedName("IndexName")
        private String indexName;
        /**
         * Decrypted Index Value
         */
        @SerializedName("IndexValue")
        private String indexValue;

        /**
         * Getter of Index Id
         *
         * @return the index id
         */
        public String getIndexId() {
            return indexId;
        }

        /**
         * Getter of Index Name
         *
         * @return the index name
         **/
        public String getIndexName() {
            return indexName;
        }

        /**
         * Getter for Index Value
         *
         * @return the index value
         **/
        public String getIndexValue() {
            return indexValue;
        }

        /**
         * Setter for Index Id
         *
         * @param indexId the index id
         **/
        public void setIndexId(String indexId) {
            this.indexId = indexId;
        }

        /**
         * Setter for Index Name
         *
         * @param indexName the index name
         **/
        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        /**
         * Setter for IndexValue
         *
         * @param indexValue the index value
         **/
        public void setIndexValue(String indexValue) {
            this.indexValue = indexValue;
        }

    }

    public class Document {
        /**
         * Document Index
         */
        @SerializedName("DocumentIndex")
        private String documentIndex;
        /**
         * Document Version Number
         */
        @SerializedName("DocumentVersionNo")
        private String documentVersionNo;
        /**
         * Field collection
         */
        @SerializedName("Field")
        private List<Field> fields;

        /**
         * Minimum argument constructor to initialise collection
         *
         * @param fields the fields
         **/
        public Document(List<Field> fields) {
            this.fields = fields;
        }

        /**
         * Getter of Document Index
         *
         * @return the document index
         **/
        public String getDocumentIndex() {
            return documentIndex;
        }

        /**
         * Getter of Document Version Number
         *
         * @return the document version no
         **/
        public String getDocumentVersionNo() {
            return documentVersionNo;
        }

        /**
         * Getter of Field collection
         *
         * @return the field
         **/
        public List<Field> getField() {
            return fields;
        }

        /**
         * Setter for Document Index
         *
         * @param documentIndex the document index
         **/
        public void setDocumentIndex(String documentIndex) {
            this.documentIndex = documentIndex;
        }

        /**
         * Setter for DocumentVersion Number
         *
         * @param documentVersionNo the document version no
         **/
        public void setDocumentVersionNo(String documentVersionNo) {
            this.documentVersionNo = documentVersionNo;
        }

    }

    @JsonAdapter(SearchDocsResponseBody.class)
    public class SearchDocsResponseBody implements JsonDeserializer<SearchDocsResponseBody> {
        /**
         * Document collection
         */
        @SerializedName("Documents")
        private List<Document> documents;

        /**
         * Minimum argument constructor to initialise collection
         *
         * @param documents the documents
         **/
        public SearchDocsResponseBody(List<Document> documents) {
            this.documents = documents;
        }

        // Decrypts each field's index value and the document index with the session key
        @Override
        public SearchDocsResponseBody deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject jsonSObj = json.getAsJsonObject();
            JsonArray doc = jsonSObj.getAsJsonArray("Documents");
            int count = doc.size();
            documents = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JsonObject obj = doc.get(i).getAsJsonObject();
                Document document = new Gson().fromJson(obj, Document.class);
                List<Field> docFields = document.getField();
                for (Field field1 : docFields) {
                    String indexValue = field1.getIndexValue();
                    String sessionKey = AppSessionInfo.getInstance().sessionKey;
                    if (indexValue != null && indexValue.trim().length() > 0 && sessionKey.trim().length() > 0) {
                        indexValue = Encryption3DES.get3DESMPinDecryptedString(indexValue, sessionKey, "px6pUAx1");
                    }
                    field1.setIndexValue(indexValue);
                }

                String documentIndex = document.getDocumentIndex();
                String sessionKey = AppSessionInfo.getInstance().sessionKey;
                if (documentIndex != null && documentIndex.trim().length() > 0 && sessionKey.trim().length() > 0) {
                    documentIndex = Encryption3DES.get3DESMPinDecryptedString(documentIndex, sessionKey, "px6pUAx1");
                }
                document.setDocumentIndex(documentIndex);
                documents.add(document);
            }
            return new SearchDocsResponseBody(documents);
        }

        /**
         * Getter of document collection
         *
         * @return the documents
         **/
        public List<Document> getDocuments() {
            return documents;
        }

    }

    @Override
    public String toString() {
        return "{" +
                "\"SearchDocumentResponse\":{" +
                "\"searchDocsResponseBody\":" +
                searchDocsResponseBody +
                '}' +
                '}';
    }
}
