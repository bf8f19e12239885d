package webview

/**
 * Builder of an in-app web page launch (see DefaultModuleHandlerFactory).
 */
interface ModuleHandlerFactory
