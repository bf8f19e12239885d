package com.jalsania.JalsaNiaUtilities.scanner.barcodescanner

import androidx.appcompat.app.AppCompatActivity

/**
 * The QR code scanner screen the drawer's "scan QR code" item opens (request 204). The camera is a
 * device part: this screen stands in for it and scans nothing.
 */
class BarcodeScanningActivity : AppCompatActivity()
