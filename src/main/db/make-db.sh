#!/bin/sh
# Builds src/main/assets/dp2019en from dp2019en.sql: an SQLite file (sqlite3 CLI), encrypted with
# DES/ECB/PKCS5Padding and the key App.getAppName() = "demoapps", as DecryptedFileWriter decrypts it.
set -e
cd "$(dirname "$0")"
tmp=$(mktemp)
rm -f "$tmp"
sqlite3 "$tmp" < dp2019en.sql
java EncryptDb.java "$tmp" ../assets/dp2019en
rm -f "$tmp"
