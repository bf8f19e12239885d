package com.calralia.paisabazar.login.model

/** The response of save_device_info: the server's acknowledgement, no fields the app reads. */
class SaveDeviceInfoResponse
