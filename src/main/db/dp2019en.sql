-- Source of the asset src/main/assets/dp2019en (build it with make-db.sh).
-- Read by renlerel.status.DataAdapter; SQLiteOpenHelper there is version 1.
PRAGMA user_version = 1;

CREATE TABLE english_category (cat_id INTEGER PRIMARY KEY, cat_name TEXT, updated TEXT, active INTEGER);
CREATE TABLE hindi_category (cat_id INTEGER PRIMARY KEY, cat_name TEXT, updated TEXT, active INTEGER);
CREATE TABLE english_status (status_id INTEGER PRIMARY KEY, cat_id INTEGER, status TEXT, fav INTEGER, active INTEGER);
CREATE TABLE hindi_status (status_id INTEGER PRIMARY KEY, cat_id INTEGER, status TEXT, fav INTEGER, active INTEGER);

INSERT INTO english_category VALUES
(1, 'Attitude', '2018-10-26 03:15:31', 1),
(2, 'Love', '2018-10-26 03:15:31', 1),
(3, 'Motivation', '2018-10-26 03:15:31', 1),
(4, 'Friendship', '2018-10-26 03:15:31', 1),
(5, 'Old', '2018-10-26 03:15:31', 0);

INSERT INTO english_status VALUES
(1, 1, 'I am not perfect, but I am always myself.', 0, 1),
(2, 1, 'My life, my rules.', 0, 1),
(3, 1, 'Silence is the best answer.', 0, 1),
(4, 1, 'Busy being me.', 0, 0),
(5, 2, 'You are my favourite notification.', 0, 1),
(6, 2, 'Every love story is beautiful, but ours is my favourite.', 0, 1),
(7, 2, 'Home is wherever you are.', 0, 1),
(8, 3, 'Dream big, work hard.', 0, 1),
(9, 3, 'Small steps every day.', 0, 1),
(10, 3, 'Do it now.
Sometimes later becomes never.', 0, 1),
(11, 4, 'Friends are the family we choose.', 0, 1),
(12, 4, 'Good times and crazy friends make the best memories.', 0, 1),
(13, 4, 'A true friend is always there.', 0, 1),
(14, 5, 'This category is hidden.', 0, 1);

INSERT INTO hindi_category VALUES
(1, 'ऐटिट्यूड', '2018-10-26 03:15:31', 1),
(2, 'प्यार', '2018-10-26 03:15:31', 1),
(3, 'प्रेरणा', '2018-10-26 03:15:31', 1),
(4, 'दोस्ती', '2018-10-26 03:15:31', 1),
(5, 'पुराने', '2018-10-26 03:15:31', 0);

INSERT INTO hindi_status VALUES
(1, 1, 'मैं जैसा हूँ, वैसा ही रहूँगा।', 0, 1),
(2, 1, 'मेरी ज़िंदगी, मेरे नियम।', 0, 1),
(3, 1, 'खामोशी सबसे अच्छा जवाब है।', 0, 1),
(4, 1, 'अपने में मस्त हूँ।', 0, 0),
(5, 2, 'तुम मेरी हर खुशी की वजह हो।', 0, 1),
(6, 2, 'जहाँ तुम हो, वहीं मेरा घर है।', 0, 1),
(7, 2, 'तुम्हारे बिना सब अधूरा है।', 0, 1),
(8, 3, 'बड़े सपने देखो, मेहनत करो।', 0, 1),
(9, 3, 'हर दिन एक छोटा कदम।', 0, 1),
(10, 3, 'आज ही शुरू करो।
कल कभी नहीं आता।', 0, 1),
(11, 4, 'दोस्त वो परिवार है जिसे हम खुद चुनते हैं।', 0, 1),
(12, 4, 'सच्चा दोस्त हमेशा साथ रहता है।', 0, 1),
(13, 4, 'दोस्ती में कोई हिसाब नहीं होता।', 0, 1),
(14, 5, 'यह श्रेणी छिपी है।', 0, 1);
