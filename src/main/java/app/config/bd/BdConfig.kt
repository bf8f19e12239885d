package app.config.bd

/**
 * Remote-config JSON read by AppRemoteConfig.getBdConfig(); no caller reads any of its fields.
 */
class BdConfig
