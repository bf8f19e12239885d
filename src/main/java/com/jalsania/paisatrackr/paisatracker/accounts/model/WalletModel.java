/*
 * Holds a status code, a message and a list of wallets, each with an id, a name, an asset id and
 * an asset path. No setters exist, so these classes never fill their own fields.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import java.util.List;

public class WalletModel {

    private String status_code = "";
    private String message;
    private List<Wallets> wallets;

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public List<Wallets> getWallets() {
        return wallets;
    }

    /**
     * Wallets is a non-static inner class, so every instance is tied to an enclosing WalletModel.
     */
    public class Wallets {
        private String assetId;
        private String assetPath;
        private String name;
        private String id;

        public String getAssetId() {
            return assetId;
        }

        public String getAssetPath() {
            return assetPath;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            // Returns just the name, which may be null. Anything that renders a wallet through
            // toString shows only that name.
            return name;
        }
    }

}
