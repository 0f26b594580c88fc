BlockTokens 50
BlockStatus 1
MenuDataStart 15
ElementStatus 1
MenuEntries 4
StyleOverRides 1
StyleOverRideList 6,x,#0000FF,18,#FFFFE0,sans-serif,ITALIC,4,4,4,4
D1Start
none
none
none
none
D2Start
http://www.appserver.example/app/MenuBlocks/SampleAuthor/SampleAuthorLevel3.Menu
http://www.appserver.example/app/MenuBlocks/SampleAuthor/SampleAuthorLevel2.Ring
http://www.appserver.example/app/SampleAuthor/settings.con
http://www.appserver.example/SampleAuthor/blog.html
-D3Start
"Level Three Menu".style6
"Reload This Menu".style7
"Settings".style8
"Author Blog".style9
-D4Start
iconmenu
iconarrow
iconsettings
none
D5Start
text
text
text
textNoIcon
D6Start
http://www.appserver.example/app/MenuBlocks/SampleAuthor/SampleAuthorLevel3.Menu
http://www.appserver.example/app/MenuBlocks/SampleAuthor/SampleAuthorLevel2.Ring
http://www.appserver.example/app/SampleAuthor/settings.con
http://www.appserver.example/SampleAuthor/blog.html
D7Start
0 0 0 0
BlockDataEnd
